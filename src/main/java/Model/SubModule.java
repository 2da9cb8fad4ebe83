package Model;

/**
 * Diese Klasse dient zur Verwaltung der Untermodul-Informationen.
 */
public class SubModule {
    public String name;
    public String image;
    public String buttonKey;
    public String className;
}
