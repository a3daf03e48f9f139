package cn.telsalin.jf.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A picked file as the page gets it: the properties of the picker's LocalMedia and the file as
 * Base64.
 */
@Data
public class LocalMediaExpand implements Serializable {
    private static final long serialVersionUID = 2617484302905623271L;
    private String path;
    private String realPath;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private long size;
    private String imageBase64;
}
