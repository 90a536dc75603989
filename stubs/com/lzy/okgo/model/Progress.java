package com.lzy.okgo.model;

/** Stand-in for OkGo's progress record; nothing reports progress here. */
public class Progress {
}
