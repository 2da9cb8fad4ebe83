package Tools.JavaExtensions.Model;

/**
 * Eine Bildergalerie (Tabelle GALLERY). sid = besitzender Dialog, did = Datensatz des Dialogs.
 * Eine neue Galerie hat die id -1, damit GalleryDBAccess.saveGallery sie neu anlegt.
 */
public class Gallery {

    private int id = -1;
    private int sid;
    private int did = -1;
    private String name = "";
    private String description = "";

    public Gallery() {
    }

    public Gallery(int sid, int did) {
        this.sid = sid;
        this.did = did;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
