// Stand-in for EasyHttp: a request class names its path; its fields are the posted JSON.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
