/*
 * Holds the layout and content of one print label as plain mutable fields: a label and a number as
 * text, the size, left and top margins and horizontal and vertical gaps as doubles, and integer
 * codes for page format, orientation, label type, scale unit and border. The constructor fills in
 * defaults, and every setter stores its argument unchanged, with no range or null checks.
 */
package Modules.Print.Model;

/**
 * Contains the data of a label
 *
 */
public class LabelData  {

  private String label;
  private String number;
  private double width;
  private double height;
  private double borderLeft;
  private double borderTop;
  private double horizontalSpace;
  private double verticalSpace;

  /**
   * The constructor does not set these, so format and orientation start at 0, which is the value
   * of LabelSettings.A4 and LabelSettings.PORTRAIT.
   */
  private int format;
  private int orientation;
  private String senderAdress;
  private String printData;
  private int type;
  private int scaleUnit;
  private int border;

	public LabelData()
	{
		setWidth(0);
		setHeight(0);
		setBorderLeft(0);
		setBorderTop(0);
		setHorizontalSpace(0);
		setVerticalSpace(0);
		// -1 matches none of the type codes in LabelSettings (ADRESS 0, BARCODE 1, OWN 2), so a
		// new object has no label type until one is set.
		setType(-1);
		setScaleUnit(LabelSettings.CENTIMETER);

	}

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public double getBorderLeft() {
    return borderLeft;
  }

  public void setBorderLeft(double borderLeft) {
    this.borderLeft = borderLeft;
  }

  public double getBorderTop() {
    return borderTop;
  }

  public void setBorderTop(double borderTop) {
    this.borderTop = borderTop;
  }

  public double getHorizontalSpace() {
    return horizontalSpace;
  }

  public void setHorizontalSpace(double horizontalSpace) {
    this.horizontalSpace = horizontalSpace;
  }

  public double getVerticalSpace() {
    return verticalSpace;
  }

  public void setVerticalSpace(double verticalSpace) {
    this.verticalSpace = verticalSpace;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public int getFormat() {
    return format;
  }

  public void setFormat(int format) {
    this.format = format;
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public String getPrintData() {
    return printData;
  }

  public void setPrintData(String printData) {
    this.printData = printData;
  }

  public String getSenderAdress() {
    return senderAdress;
  }

  public void setSenderAdress(String senderAdress) {
    this.senderAdress = senderAdress;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getScaleUnit() {
    return scaleUnit;
  }

  /**
   * Only the code is stored; width, height, margins and gaps already set are not converted to the
   * new unit.
   */
  public void setScaleUnit(int scaleUnit) {
    this.scaleUnit = scaleUnit;
  }

  public int getBorder() {
    return border;
  }

  public void setBorder(int border) {
    this.border = border;
  }

}
