/*
 * Holds two strings from the upload answer, imageid and filepath, as plain fields with accessors.
 * Both stay null until set.
 */
package com.dalrivia.electronics.http.model.data;

import com.dalrivia.electronics.bean.BaseBean;

/**
 * Answer to an image upload: the stored image's id and its path on the server.
 */
public class UploadData extends BaseBean {

    private String imageid;
    private String filepath;

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
