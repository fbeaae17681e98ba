package com.google.ads;

import java.util.List;

public class f {
  private final String a_3;
  private final String b;
  private final String c;
  private final List<String> d;
  private final List<String> e;
  private final List<String> f;

  /**
   * b and c are always passed to com.google.ads.util.a.a, but a_3 only when non-null, so a_3 may
   * be null while b and c may not.
   */
  public f(String a_3, String b, String c, List<String> d,
      List<String> e, List<String> f1) {
    com.google.ads.util.a.a(b);
    if (a_3 != null) {
      com.google.ads.util.a.a(a_3);
    }
    com.google.ads.util.a.a(c);
    
    this.a_3 = a_3;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f1;
  }

  public String a() {
    return a_3;
  }

  public String b() {
    return b;
  }

  public String c() {
    return c;
  }

  /**
   * Hands back the same list passed to the constructor; e and f have no getter here.
   */
  public List<String> d() {
    return d;
  }
}
