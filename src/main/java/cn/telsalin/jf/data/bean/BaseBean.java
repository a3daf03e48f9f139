/*
 * Generic response envelope mapping the JSON keys code, msg and data. Lombok fluent accessors mean
 * calls such as bean.code(), and setters that chain.
 */
package cn.telsalin.jf.data.bean;

import app.http.JsonFieldName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 网络模块外层实体, 必须实现网络返回消息共有的部分
 * 包含 1. 网络主要数据 2. 服务器错误码
 *
 * @param <T> 泛型
 */
@Data
@Accessors(fluent = true)
public class BaseBean<T> implements Serializable {
    private static final long serialVersionUID = 3937313402066115653L;

    @JsonFieldName("code")
    public int code;

    @JsonFieldName("msg")
    private String msg;

    @JsonFieldName("data")
    private T data;
}
