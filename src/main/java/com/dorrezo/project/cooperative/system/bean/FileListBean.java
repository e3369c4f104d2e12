/*
 * Wraps a single list of FileBean; getList returns null when the list was never filled.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 附件列表 */
public class FileListBean implements Serializable {
    private List<FileBean> list;

    public List<FileBean> getList() {
        return list;
    }
}
