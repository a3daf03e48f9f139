/*
 * Serializable pair of string lists, image URLs and image titles, with Lombok getters and setters.
 */
package cn.telsalin.jf.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ImageItemsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 图片URL
     */
    private ArrayList<String> imageList;
    /**
     * 图片标题
     */
    private ArrayList<String> imageTitles;
}
