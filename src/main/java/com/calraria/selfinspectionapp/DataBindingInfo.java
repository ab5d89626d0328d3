/*
 * Empty class whose only role is carrying the data binding BindingBuildInfo annotation.
 */
package com.calraria.selfinspectionapp;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
