package Modules.Management.Model;

/**
 * Klasse, die sich mit der Eigenschaft eines Objektes beschäftigt. Jedes Objekt gehört zu einer gewer-
 * beklasse. Aber jede Gewerbeklasse gehört entweder zum Typ Kunden oder zum Typ Eigenobjekt und wie
 * mit der damit verbundenen Methode festgestellt werden kann, welcher Art das Objekt in seiner Gewer-
 * beklasse ist.
 * Desweiteren wird mit dieser Klasse bestimmt, ob die ObjektZuPerson-Tabelle dieses Objektes für Firmen-
 * oder Endkundenpersonen zuständig ist.
 */
public class ObjectClass {
    /** Gibt an, ob das Objekt zu einem Kunden oder zu einem Eigenobjekt gehört.
     *  0 = CUSTOMER_TYPE, 1 = OWNOBJECT_TYPE. */
    private int typeOfOwner = 0;
    /** Das Objekt ist ein Kunde. Seine Gewerbeklasse gehört somit zum Kundentyp. */
    public static final int CUSTOMER_TYPE = 0;
    /** Das Objekt ist ein Eigenobjekt. Seine Gewerbeklasse gehört somit zum Kundentyp des OwnObjects. */
    public static final int OWNOBJECT_TYPE = 1;
    /** Gibt an, ob ein Technischer Ansprechpartner (CONTACT_TYPE) oder ein Mitarbeiteransprechpartner
     *  (STAFF_TYPE) beim Objekt gespeichert werden sollen. */
    private int typeOfContactPerson = 0;
    /** Objekt hat Technische Ansprechpartner. Dieser ist bsplw. Besitzer des Objektes. */
    public static final int CONTACT_TYPE = 0;
    /** Objekt hat Mitarbeiter ansprechpartner. Dieser ist bsplw. rechtlicher Verantwortlicher des Ob-
     *  jektes. */
    public static final int STAFF_TYPE = 1;

    public int getTypeOfOwner() {
        return typeOfOwner;
    }

    /**
     * Any int is accepted; only CUSTOMER_TYPE and OWNOBJECT_TYPE are defined, and the default 0 is
     * CUSTOMER_TYPE.
     */
    public void setTypeOfOwner(int typeOfOwner) {
        this.typeOfOwner = typeOfOwner;
    }

    public int getTypeOfContactPerson() {
        return typeOfContactPerson;
    }

    /**
     * Any int is accepted; only CONTACT_TYPE and STAFF_TYPE are defined, and the default 0 is
     * CONTACT_TYPE.
     */
    public void setTypeOfContactPerson(int typeOfContactPerson) {
        this.typeOfContactPerson = typeOfContactPerson;
    }
}
