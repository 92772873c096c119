package com.bradano.httpapi.http;

import com.bradano.common.utils.MyLog;

/**
 * 网络请求日志（与 MyLog 相同）
 */
class HttpLog extends MyLog {
}
