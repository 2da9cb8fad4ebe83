/*
 * Holds an archived image's id and texts, defaulting to empty strings; image, thumbnail and saving
 * go to static ImageArchive methods, keyed by id or given the whole item.
 */
package Tools.JavaExtensions.Model;

import Tools.JavaExtensions.Control.ImageArchive;

import java.awt.image.BufferedImage;

public class ImageArchiveItem {

    public int id;
    public String description = new String();
    public String source = new String();
    public String extension = new String();

    public BufferedImage getImage() {
        return ImageArchive.retrieveImage(id);
    }

    public BufferedImage getThumb() {
        return ImageArchive.retrieveThumb(id);
    }

    public void saveInformation() {
        ImageArchive.updateInformation(this);
    }
}
