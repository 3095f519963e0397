package com.vivo.vtouch.buriedpoint.data

/**
 * 拉端请求参数封装实体类。
 *
 * @param mPullTarget 拉端目标。
 * @param mUrl 请求链接。
 * @param mPkgName 应用包名，默认为 "com.vivo.browser"。
 */
class PullRequestParams(var mPullTarget: String, var mUrl: String, var mPkgName: String = "com.vivo.browser")
