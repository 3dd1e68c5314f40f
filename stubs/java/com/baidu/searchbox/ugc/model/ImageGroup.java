// Stand-in for the maker's UGC album module (not served by any registry): one folder of the album
// with the pictures in it.
package com.baidu.searchbox.ugc.model;

import com.baidu.searchbox.publisher.base.ImageStruct;

import java.util.ArrayList;

public class ImageGroup {
    private String dirName;
    private ArrayList<ImageStruct> images = new ArrayList<>();

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public ArrayList<ImageStruct> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageStruct> images) {
        this.images = images;
    }
}
