// Working replacement for OkGo's cache modes (com.lzy.okgo): the app asks for no cache only.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
