package com.syvavel.shop.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A goods type (category) of the shop; type or directType says where tapping it leads.
 */
public class GoodsType implements Serializable, MultiItemEntity {
    public static String Fileurl;
    private String id;
    private String goodsTypeName;
    private String goodsTypeLogo;
    private Integer type;
    private Integer directType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    /**
     * A relative goodsTypeLogo gets the Fileurl prefix; one holding "http" is returned as is.
     */
    public String getGoodsTypeLogo() {
        if (goodsTypeLogo == null || goodsTypeLogo.contains("http")) {
            return goodsTypeLogo;
        }
        return Fileurl + goodsTypeLogo;
    }

    public void setGoodsTypeLogo(String goodsTypeLogo) {
        this.goodsTypeLogo = goodsTypeLogo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDirectType() {
        return directType;
    }

    public void setDirectType(Integer directType) {
        this.directType = directType;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
