/*
 * Version-check response mapping the file URL, version, update and coerce flags, description and
 * target size from same-named JSON keys. The boxed Boolean flags can be null, so unboxing them
 * needs a null check.
 */
package cn.telsalin.jf.data.bean;

import app.http.JsonFieldName;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class NewVersionBean implements Serializable {
    private static final long serialVersionUID = -1538040898514120174L;
    @JsonFieldName("fileUrl")
    private String fileUrl;

    @JsonFieldName("version")
    private String version;

    @JsonFieldName("update")
    private Boolean update;

    @JsonFieldName("androidUpdate")
    private String androidUpdate;

    @JsonFieldName("description")
    private String description;

    @JsonFieldName("targetSize")
    private String targetSize;

    @JsonFieldName("coerce")
    private Boolean coerce;
}
