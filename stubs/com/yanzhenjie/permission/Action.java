// Stand-in for the AndPermission library (com.yanzhenjie.permission).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
