package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK's browser choice for opening an ad's landing page. */
public enum BrowserType {
    Default,
    Inner,
    Sys
}
