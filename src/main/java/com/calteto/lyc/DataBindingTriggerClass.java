package com.calteto.lyc;

// Databinding foundation class
public class DataBindingTriggerClass {
}
