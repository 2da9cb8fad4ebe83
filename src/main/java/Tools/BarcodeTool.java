/*
 * Turns a text into a barcode image with the Barbecue library, using the barcode type held in a
 * global setting. getTypeList supplies the names that setting is expected to hold. getBarcodeImage
 * maps the name to a BarcodeFactory call and renders the result. For a nonzero angle it first
 * writes the angle into the static rotAngle, which rotateImage and findTranslation then read, so
 * those two depend on that field being set just before. Any failure ends in a null image rather
 * than an exception.
 */
package Tools;

import Control.Main;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;
import java.util.Vector;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.jdesktop.swingx.JXErrorDialog;

/** This Class has components in order to create all barcodes. */

public final class BarcodeTool {

    /**
     * Shared by all callers; getBarcodeImage overwrites it before each rotation, so this initial
     * 270 is never the value actually used on that path.
     */
    private static int rotAngle = 270;

    /**
     * @return Vector<String>
     */

    public static Vector<String> getTypeList() {
        // These strings must match, character for character, the ones compared in getBarcodeImage;
        // every name listed has a branch there, and "UCC-128" shares the EAN-128 branch.
        Vector<String> barcodeTypes = new Vector<String>();
        barcodeTypes.add("2 of 5 Standard");
        barcodeTypes.add("2 of 5 Interleaved");
        barcodeTypes.add("2 of 7 (Codabar)");
        barcodeTypes.add("3 of 9 (Code 39)");
        barcodeTypes.add("Bookland EAN-13");
        barcodeTypes.add("Codabar");
        barcodeTypes.add("Code 128");
        barcodeTypes.add("Code 128A");
        barcodeTypes.add("Code 128B");
        barcodeTypes.add("Code 128C");
        barcodeTypes.add("Code 39");
        barcodeTypes.add("EAN-128");
        barcodeTypes.add("EAN-13");
        barcodeTypes.add("Global Trade Item Number (GTIN)");
        barcodeTypes.add("Monarch (Codabar)");
        barcodeTypes.add("NW-7 (Codabar)");
        barcodeTypes.add("PDF417");
        barcodeTypes.add("PostNet");
        barcodeTypes.add("Shipment Identification Number");
        barcodeTypes.add("SCC-14");
        barcodeTypes.add("SSCC-18");
        barcodeTypes.add("UCC-128");
        barcodeTypes.add("UPC-A");
        barcodeTypes.add("UPC-A Random Weight");
        barcodeTypes.add("USD-3 (Code 39)");
        barcodeTypes.add("USD-4 (Codabar)");
        barcodeTypes.add("US Postal Service (USPS)");

        return barcodeTypes;
    }

    /**
     * Returns a Barcode image with a given string.
     *
     * @param text String to be parsed to the Barcode image.
     * @param rotateAngle Rotation angle of the image.
     * @return Image Barcode image.
     */

    public static Image getBarcodeImage(String text, int rotateAngle) {

        Barcode barcode = null;

        String type = Global.getBarcodeType();

        try
        {
            // An empty setting means no barcode is wanted: the method returns null at once and
            // shows no error dialog.
            if(type.equals(""))
                return null;

            // A type that matches no branch leaves barcode null, so the rendering step below
            // yields no image and the method returns null.
            if(type.equals("2 of 5 Standard"))
            {
                barcode = BarcodeFactory.createStd2of5(text);
            }
            else if(type.equals("2 of 5 Interleaved"))
            {
                barcode = BarcodeFactory.createInt2of5(text);
            }
            else if(type.equals("2 of 7 (Codabar)"))
            {
                barcode = BarcodeFactory.create2of7(text);
            }
            else if(type.equals("3 of 9 (Code 39)"))
            {
                // The false argument is the library's checksum flag, so the 3 of 9, Code 39 and
                // USD-3 branches encode the text without a check character.
                barcode = BarcodeFactory.create3of9(text,false);
            }
            else if(type.equals("Bookland EAN-13"))
            {
                barcode = BarcodeFactory.createBookland(text);
            }
            else if(type.equals("Codabar"))
            {
                barcode = BarcodeFactory.createCodabar(text);
            }
            else if(type.equals("Code 128"))
            {
                barcode = BarcodeFactory.createCode128(text);
            }
            else if(type.equals("Code 128A"))
            {
                barcode = BarcodeFactory.createCode128A(text);
            }
            else if(type.equals("Code 128B"))
            {
                barcode = BarcodeFactory.createCode128B(text);
            }
            else if(type.equals("Code 128C"))
            {
                barcode = BarcodeFactory.createCode128C(text);
            }
            else if(type.equals("Code 39"))
            {
                barcode = BarcodeFactory.createCode39(text,false);
            }
            else if(type.equals("EAN-128") || type.equals("UCC-128"))
            {
                barcode = BarcodeFactory.createEAN128(text);
            }
            else if(type.equals("EAN-13"))
            {
                barcode = BarcodeFactory.createEAN13(text);
            }
            else if(type.equals("Global Trade Item Number (GTIN)"))
            {
                barcode = BarcodeFactory.createGlobalTradeItemNumber(text);
            }
            else if(type.equals("Monarch (Codabar)"))
            {
                barcode = BarcodeFactory.createMonarch(text);
            }
            else if(type.equals("NW-7 (Codabar)"))
            {
                barcode = BarcodeFactory.createNW7(text);
            }
            else if(type.equals("PDF417"))
            {
                barcode = BarcodeFactory.createPDF417(text);
            }
            else if(type.equals("PostNet"))
            {
                barcode = BarcodeFactory.createPostNet(text);
            }
            else if(type.equals("Shipment Identification Number"))
            {
                barcode = BarcodeFactory.createShipmentIdentificationNumber(text);
            }
            else if(type.equals("SCC-14"))
            {
                barcode = BarcodeFactory.createSCC14ShippingCode(text);
            }
            else if(type.equals("SSCC-18"))
            {
                barcode = BarcodeFactory.createSSCC18(text);
            }
            else if(type.equals("UPC-A"))
            {
                barcode = BarcodeFactory.createUPCA(text);
            }
            else if(type.equals("UPC-A Random Weight"))
            {
                barcode = BarcodeFactory.createRandomWeightUPCA(text);
            }
            else if(type.equals("USD-3 (Code 39)"))
            {
                barcode = BarcodeFactory.createUSD3(text,false);
            }
            else if(type.equals("USD-4 (Codabar)"))
            {
                barcode = BarcodeFactory.createUSD4(text);
            }
            else if(type.equals("US Postal Service (USPS)"))
            {
                barcode = BarcodeFactory.createUSPS(text);
            }
        }
        catch (BarcodeException ex)
        {
            // Reached when the text does not suit the chosen symbology, for example letters for
            // EAN-13; the localized dialog informs the user, barcode stays null and the method
            // goes on to return null.
            String title = ResourceBundle.getBundle("Tools.GlobalLanguageStrings").getString("BARCODE_ERROR_TITLE");
            String msg = ResourceBundle.getBundle("Tools.GlobalLanguageStrings").getString("BARCODE_ERROR_MSG");
            JXErrorDialog.showDialog(Main.getMainFrame(), title, msg, ex.getLocalizedMessage());
        }

        try
        {
            // Only exactly 0 skips rotation; any other value, even one that is not a quarter turn,
            // goes through rotateImage.
            if(rotateAngle != 0)
            {
                // Must be stored before rotateImage runs, because that method and findTranslation
                // take the angle from the field, not from a parameter.
                rotAngle = rotateAngle;
                return (rotateImage(BarcodeImageHandler.getImage(barcode)));
            }
            return BarcodeImageHandler.getImage(barcode);
        }
        catch (OutputException ex)
        {
            // A rendering failure is only printed; control falls through to the final null return.
            ex.printStackTrace();
        }
        catch (NullPointerException ex)
        {
            //no barcode was created
        }

        //If Barcode failed to generate an image, return null
        return null;
    }

    /**
     * Creates a buffered image.
     * Rotates the barcode image by using AffineTransforms.
     *
     * @param inputImage Barcode image buffer.
     * @return BufferedImage Rotated Barcode image.
     */

    private static BufferedImage rotateImage(BufferedImage inputImage) {
	    int X = 0;
	    int Y = 0;

	    // Only a half or full turn keeps the canvas size; every other angle swaps width and
	    // height, which is correct just for quarter turns, e.g. a 200x50 barcode at 270 gets a
	    // canvas 50 wide and 200 high.
	    if((rotAngle == 0) || (rotAngle == 180) || (rotAngle == 360))
        {
            X = inputImage.getWidth(null);
            Y = inputImage.getHeight(null);
        }
        else
        {
            X = inputImage.getHeight(null);
            Y = inputImage.getWidth(null);
        }

	    // A TYPE_INT_RGB canvas has no alpha channel and starts all black, so any area the drawn
	    // barcode leaves uncovered stays black.
	    BufferedImage sourceBI = new BufferedImage(X, Y, BufferedImage.TYPE_INT_RGB);

	    AffineTransform at = new AffineTransform();
	    // The rotation turns around the centre of the target canvas, not the source image, so the
	    // drawn image overshoots; the translation added before drawing moves it back into view.
	    at.rotate(Math.toRadians(rotAngle), sourceBI.getWidth() / 2, sourceBI.getHeight()/ 2);
	    AffineTransform translationTransform;
	    translationTransform = findTranslation(at, sourceBI);
	    // preConcatenate applies the translation after the rotation, moving the already rotated
	    // image.
	    at.preConcatenate(translationTransform);

	    Graphics2D g = (Graphics2D) sourceBI.getGraphics();
	    g.setTransform(at);
	    g.drawImage(inputImage, 0, 0, null);
	    return sourceBI;
    }

    /**
     * Calculates the 2D translation coordinates of a buffered image.
     *
     * @param at Old AffineTransform where the loaded image has no translation.
     * @param bi Image Loaded buffered image.
     * @return Returns the translation AffineTransform.
     */

    private static AffineTransform findTranslation(AffineTransform at, BufferedImage bi) {
	    // Example at 270: a 200x50 barcode on a 50x200 canvas turned about (25,100) sends the
	    // origin to (-75,125); both shifts become -75, and moving by +75,+75 fits the image
	    // exactly into the canvas. At 90 the origin lands at (125,75) and a shift of 75 each way
	    // fits it. At 180 the mapped bottom-left corner lands at (200,0), giving no shift.
	    double xtrans = 0.0;
	    double ytrans = 0.0;
	    AffineTransform tat = new AffineTransform();

        Point2D p2din;

        if(rotAngle == 180)
            p2din = new Point2D.Double(0.0, bi.getHeight());
        else
            p2din = new Point2D.Double(0.0, 0.0);

	    Point2D p2dout = at.transform(p2din, null);

	    if(rotAngle == 270)
        {
            xtrans = p2dout.getX();
            ytrans = xtrans;
        }
	    else
        {
            ytrans = p2dout.getY();
            xtrans = ytrans;
        }

        tat.translate(-xtrans, -ytrans);

	    return tat;
    }
}
