/*
 * Book record holding display text, ranking, price and flags, with getters only. Its three
 * constructors each fill a different subset of fields, and anything a constructor skips keeps the
 * Java default (null, 0, false), except visible, which starts true. It extends the serializable
 * base model, so instances carry all these fields through Java serialization.
 */
package com.zennevia.cra.widget.utils;

import java.math.BigDecimal;

public class BookInfo extends BaseModel {
    public  BookInfo() {

    }

    public String getSummary() {
        return summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getNote() {
        return note;
    }

    private String title;
    private String author;
    private String source;
    private String coverUrl;
    private  BigDecimal price;
    private String category;
    private String subtitle;
    private String summary;
    private String remark;
    private String language;
    private String  tag;

    /**
     * Starts true; only the ten-argument constructor can set it false, and the other two leave it
     * true.
     */
    private boolean visible=true;
    private int rank;
    private String note;
    private boolean free;
    private boolean featured;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public int getRank() {
        return rank;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getLanguage() {
        return language;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isFree() {
        return free;
    }
    /**
     * Full form: fills cover, category, tag, price, summary, featured and remark, but leaves free
     * false and visible true.
     */
    public BookInfo(String title,String author,String subtitle,String language,
                    String source,int rank,String coverUrl,String category,
                    String tag,BigDecimal price,String summary,String note,
                    boolean featured,String remark){
        this.title=title;
        this.author=author;
        this.subtitle=subtitle;
        this.language=language;
        this.source=source;
        this.rank=rank;
        this.coverUrl=coverUrl;
        this.category=category;
        this.tag=tag;
        this.price=price;
        this.summary=summary;
        this.note=note;
        this.featured=featured;
        this.remark=remark;

    }

    /**
     * Form without cover, category, tag, price, summary or remark: those stay null and featured
     * stays false. This is the only constructor that sets free and visible.
     */
    public BookInfo(String title,String author,String subtitle,String language,
                    String source,int rank,String note,boolean free,boolean visible,boolean notUsed){
        this.title=title;
        this.author=author;
        this.subtitle=subtitle;
        this.language=language;
        this.source=source;
        this.rank=rank;
        this.coverUrl=null;
        this.note=note;
        this.free=free;
        this.visible=visible;

    }
    /**
     * Smallest form: only the text fields, rank and note are set; coverUrl is null and the flags
     * keep their defaults, so visible is true and free and featured are false.
     */
    public BookInfo(String title,String author,String subtitle,String language,
                    String source,int rank,String note,boolean notUsed){
        this.title=title;
        this.author=author;
        this.subtitle=subtitle;
        this.language=language;
        this.source=source;
        this.rank=rank;
        this.coverUrl=null;
        this.note=note;
    }

}
