/*
 * Gson-mapped record for one ad from the server. Each field is bound to a JSON key by
 * @SerializedName, so fields can be renamed freely but the annotation strings must match the
 * server's keys. Every value is kept as a string, including the id and the ad-type value. Getters
 * and setters use ads_ style names that differ from both the fields and the JSON keys.
 */
package com.galmerix.lib.ads.recomand.model;

import com.google.gson.annotations.SerializedName;

public class AdsItem {

    @SerializedName("content")
    private String content;
    @SerializedName("cover_link")
    private String coverLink;
    @SerializedName("id")
    private String id;
    @SerializedName("url_images")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("text")
    private String text;
    @SerializedName("package_name")
    private String packageName;
    /**
     * Bound to the use_type_ads key; the raw string is stored as is and not parsed or checked
     * here.
     */
    @SerializedName("use_type_ads")
    private String useAdmob;

    public String getAds_content() {
        return content;
    }

    public void setAds_content(String content) {
        this.content = content;
    }

    public String getAds_cover_link() {
        return coverLink;
    }

    public void setAds_cover_link(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getAds_id() {
        return id;
    }

    public void setAds_id(String id) {
        this.id = id;
    }

    public String getAds_image() {
        return image;
    }

    public void setAds_image(String image) {
        this.image = image;
    }

    public String getAds_link() {
        return link;
    }

    public void setAds_link(String link) {
        this.link = link;
    }

    public String getAds_text() {
        return text;
    }

    public void setAds_text(String text) {
        this.text = text;
    }

    public String getPackage_name() {
        return packageName;
    }

    public void setPackage_name(String packageName) {
        this.packageName = packageName;
    }

    public String getUse_admob() {
        return useAdmob;
    }

    public void setUse_admob(String useAdmob) {
        this.useAdmob = useAdmob;
    }


    /**
     * The class has no no-argument constructor, so Gson creates parsed items without running this
     * constructor and sets the fields straight from JSON; this constructor serves items built in
     * code.
     */
    public AdsItem(String content, String coverLink, String id, String image, String link, String text, String packageName, String useAdmob) {
        this.content = content;
        this.coverLink = coverLink;
        this.id = id;
        this.image = image;
        this.link = link;
        this.text = text;
        this.packageName = packageName;
        this.useAdmob = useAdmob;
    }

    /**
     * Labels use the getter-style ads_ names rather than the JSON keys, so log output won't match
     * the raw server payload field for field.
     */
    @Override
    public String toString() {
        return "AdsItem{" +
                "ads_content='" + content + '\'' +
                ", ads_id='" + id + '\'' +
                ", ads_image='" + image + '\'' +
                ", ads_cover_link='" + coverLink + '\'' +
                ", ads_text='" + text + '\'' +
                ", ads_link='" + link + '\'' +
                ", package_name='" + packageName + '\'' +
                ", use_admob='" + useAdmob + '\'' +
                '}';
    }
}
