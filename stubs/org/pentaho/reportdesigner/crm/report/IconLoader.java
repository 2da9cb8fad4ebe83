// Stand-in for the report designer (not served): the designer's icons.
package org.pentaho.reportdesigner.crm.report;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The preview icon is the print preview picture of the served tool bar graphics, or a blank
 * placeholder when that is not on the class path.
 */
public class IconLoader {

    private static final IconLoader INSTANCE = new IconLoader();

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    public Icon getPreviewPDFIcon() {
        URL url = IconLoader.class.getResource("/toolbarButtonGraphics/general/PrintPreview16.gif");
        if (url != null) {
            return new ImageIcon(url);
        }
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
