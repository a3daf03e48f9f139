/*
 * Page wrapper for list responses: result holds one page of items, alongside totalSize,
 * totalPages, currentPage, pageSize and the isFirst and isLast flags from same-named JSON keys.
 * Fluent accessors read as page.result().
 */
package cn.telsalin.jf.data.bean;

import app.http.JsonFieldName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 网络 JSON 解析实体, 用于分页解析
 */
@Data
@Accessors(fluent = true)
public class IPage<T> implements Serializable {
    private static final long serialVersionUID = -532289615652577497L;

    @JsonFieldName("totalSize")
    private long totalSize;

    @JsonFieldName("totalPages")
    private int totalPages;

    @JsonFieldName("result")
    private List<T> result;

    @JsonFieldName("currentPage")
    private int currentPage;

    @JsonFieldName("pageSize")
    private int pageSize;

    @JsonFieldName("isFirst")
    private boolean isFirst;

    @JsonFieldName("isLast")
    private boolean isLast;
}
