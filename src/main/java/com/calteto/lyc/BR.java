/*
 * Integer keys that setVariable compares with to route a value, as BR.link to setLink and BR.news
 * to setNews; _all is 0 and the others run from 1 to 9.
 */
package com.calteto.lyc;

/**
 * Ids of the data-binding variables, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int categoria = 1;

  public static final int convenzione = 2;

  public static final int coupon = 3;

  public static final int evento = 4;

  public static final int link = 5;

  public static final int materiale = 6;

  public static final int news = 7;

  public static final int notification = 8;

  public static final int profilo = 9;
}
