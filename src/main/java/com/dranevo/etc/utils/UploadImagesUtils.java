/*
 * Keeps the list behind a photo upload grid: at most MAX_LEN pictures, plus a trailing empty "add"
 * entry while there is room. Callers add pictures or the add tile through addImages and take
 * pictures out through removeImage, and both keep the tile last. The private helpers find the tile
 * by checking that the last entry has neither a local path nor a server path.
 */
package com.dranevo.etc.utils;

import android.content.Context;

import com.dranevo.etc.bean.UploadImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an upload grid, in the order they were added. While fewer than MAX_LEN pictures
 * are held, the last entry is the empty "add" tile (no local or server path), which the grid shows
 * as its "+" button; it goes when the grid is full and comes back when a picture is removed.
 */
public class UploadImagesUtils {

    /** Most pictures the grid holds (the "add" tile not counted). */
    public int MAX_LEN = 9;

    /** The grid's entries; the adapter shows this list itself, so it is changed in place. */
    public List<UploadImages> imgArray = new ArrayList<>();

    Context mContext;

    public UploadImagesUtils(Context context) {
        this.mContext = context;
    }

    /**
     * isAddButton true puts the "add" tile at the end (path is ignored), unless it is there
     * already or the grid is full. Otherwise the picture at path is added before the "add" tile;
     * an empty path or a full grid adds nothing. The tile goes once the grid is full.
     */
    public void addImages(String path, boolean isAddButton) {
        if (isAddButton) {
            if (!hasAddButton() && countImages() < MAX_LEN) {
                imgArray.add(new UploadImages());
            }
            return;
        }
        if (StringUtil.removeNull(path).equals("") || countImages() >= MAX_LEN) {
            return;
        }
        UploadImages image = new UploadImages();
        image.locaolPhotoPath = path;
        if (hasAddButton()) {
            // Inserting at size - 1 places the picture just before the add tile, so the tile stays
            // last.
            imgArray.add(imgArray.size() - 1, image);
        } else {
            imgArray.add(image);
        }
        // With MAX_LEN 9, adding the ninth picture leaves 10 entries; the tile is then removed,
        // leaving 9.
        if (countImages() >= MAX_LEN && hasAddButton()) {
            imgArray.remove(imgArray.size() - 1);
        }
    }

    /** Removes the entry at that position; the "add" tile comes back at the end if it had gone. */
    public void removeImage(int position) {
        if (position < 0 || position >= imgArray.size()) {
            return;
        }
        // The add tile itself cannot be removed this way, so the grid never loses its only way to
        // add pictures.
        if (isAddButton(imgArray.get(position))) {
            return;
        }
        imgArray.remove(position);
        // The tile is re-added only if it is missing: with 9 pictures, removing one leaves 8 and
        // the tile returns.
        addImages("", true);
    }

    private int countImages() {
        return hasAddButton() ? imgArray.size() - 1 : imgArray.size();
    }

    private boolean hasAddButton() {
        return imgArray.size() > 0 && isAddButton(imgArray.get(imgArray.size() - 1));
    }

    /**
     * An entry with a server path but no local path still counts as a picture, not as the tile.
     */
    private static boolean isAddButton(UploadImages image) {
        return StringUtil.removeNull(image.locaolPhotoPath).equals("")
                && StringUtil.removeNull(image.ossPath).equals("");
    }
}
