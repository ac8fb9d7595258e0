/*
 * Both bodies arrive as raw strings for the caller to parse; VideoReportSheet shows the failure
 * string directly in a toast.
 */
package com.lanmedor.core.core.interfaces;

/**
 * Answer of one BaseAPIService call: onSuccess gets the response body, onFailure the error body
 * (JSON with "code" and "message" where the server sent one).
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onFailure(String error);
}
