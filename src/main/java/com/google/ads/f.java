package com.google.ads;

import java.util.List;

public class f {
  private final String a;
  private final String b;
  private final String c;
  private final List<String> d;
  private final List<String> e;
  private final List<String> f;

  /**
   * b and c are always passed to com.google.ads.util.a.a, but a only when non-null, so a may
   * be null while b and c may not.
   */
  public f(String a, String b, String c, List<String> d,
      List<String> e, List<String> f) {
    com.google.ads.util.a.a(b);
    if (a != null) {
      com.google.ads.util.a.a(a);
    }
    com.google.ads.util.a.a(c);
    
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  public String a() {
    return a;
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
