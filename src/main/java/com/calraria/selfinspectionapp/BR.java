package com.calraria.selfinspectionapp;

/**
 * Ids of the layouts' data binding variables, as setVariable and notifyPropertyChanged receive them.
 */
public class BR {
  public static final int _all = 0;

  public static final int breakin = 1;

  public static final int notification = 2;
}
