/*
 * Converts lengths between centimetres, inches and points using the unit codes listed above. Each
 * method multiplies the value by a fixed factor for its source unit. An unknown code returns 0.0
 * in every method, not just toPoint.
 */
package Modules.Print.Control;

public final class HelpFunctions
{
    // units: 0 = centimeter, 1 = inch, 2 = point
    public static double toPoint(double in_value,int in_from)
    {
        // Any unsupported unit returns 0.0.
        double returnValue = 0.0;
        
        switch(in_from)
        {
            case 2:
                returnValue = in_value;
                break;
            case 0:
                // 72 points per inch divided by 2.54 cm gives about 28.3465 points per cm. 2 cm
                // becomes about 56.69 points.
                returnValue = in_value * 28.3464567;
                break;
            case 1:
                returnValue = in_value * 72.0;
                break;
        }
        
        return returnValue;
    }
    
    public static double toCentimeter(double in_value,int in_from)
    {
        double returnValue = 0.0;
        
        switch(in_from)
        {
            case 0:
                returnValue = in_value;
                break;
            case 1:
                // 2.54 cm per inch, so 3 inches becomes 7.62 cm.
                returnValue = in_value * 2.54;
                break;
            case 2:
                // 2.54 / 72 is about 0.035278 cm per point, so 72 points becomes about 2.54 cm.
                returnValue = in_value * 0.0352777778;
                break;
        }
        
        return returnValue;
    }
    
    public static double toInch(double in_value,int in_from)
    {
        double returnValue = 0.0;
        
        switch(in_from)
        {
            case 1:
                returnValue = in_value;
                break;
            case 0:
                // 1 / 2.54, so 2.54 cm becomes about 1 inch.
                returnValue = in_value * 0.393700787;
                break;
            case 2:
                // 1 / 72, so 36 points becomes 0.5 inch.
                returnValue = in_value * 0.0138888889;
                break;
        }
        
        return returnValue;
    }
}
