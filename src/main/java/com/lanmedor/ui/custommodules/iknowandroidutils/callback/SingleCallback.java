/*
 * A generic one-method callback that passes a response and its request together.
 */
package com.lanmedor.ui.custommodules.iknowandroidutils.callback;

public interface SingleCallback<T1, T2> {

    void onSingleCallback(T1 response, T2 request);
}
