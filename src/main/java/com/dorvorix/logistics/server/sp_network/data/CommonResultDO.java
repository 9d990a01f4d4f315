/*
 * Generic envelope whose three payload fields are independent: model and data each hold one T and
 * models holds a List<T>. A response fills whichever the endpoint uses, and the rest stay null.
 */
package com.dorvorix.logistics.server.sp_network.data;

import java.io.Serializable;
import java.util.List;

/**
 * 通用返回结果：status为1表示成功，message为提示信息；
 * 单个对象在model或data中，列表在models中
 */
public class CommonResultDO<T> implements Serializable {
    /**
     * 0 when missing, so an absent status never equals the success value 1.
     */
    private int status;
    private String message;
    private T model;
    private List<T> models;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public List<T> getModels() {
        return models;
    }

    public void setModels(List<T> models) {
        this.models = models;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
