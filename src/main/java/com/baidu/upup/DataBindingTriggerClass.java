package com.baidu.upup;

import androidx.databinding.BindingBuildInfo;

/**
     * Enables Data Binding to work irrespective of which module dependency comes first in the dependency graph
     */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
