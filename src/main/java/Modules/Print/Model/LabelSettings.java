/*
 * Defines integer codes for scale unit, page format, orientation and label type, plus a page count
 * that starts at 0.
 */
package Modules.Print.Model;

/**
 * Handles all common settings for writing on print labels
 *
 */
public class LabelSettings {
  /**
   * Codes from different groups share values (CENTIMETER, A4, PORTRAIT and ADRESS are all 0), so a
   * code means something only together with the field that holds it.
   */
  public static final int CENTIMETER = 0;
  public static final int INCH = 1;
  public static final int POINT = 2;

  public static final int A4 = 0;
  public static final int A5 = 1;

  public static final int PORTRAIT = 0;
  public static final int LANDSCAPE = 1;

  public static final int ADRESS = 0;
  public static final int BARCODE =1;
  public static final int OWN = 2;
  private int scaleUnit;
  private int numberofPages;

  public LabelSettings() {
  }

  public int getNumberofPages() {
    return numberofPages;
  }

  public void setNumberofPages(int numberofPages) {
    this.numberofPages = numberofPages;
  }

}
