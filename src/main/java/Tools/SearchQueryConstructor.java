/*
 * Builds SQL WHERE conditions and SELECT statements from column, operator and value triples,
 * free-text conditions and an optional whole where clause. `add` overloads store triples in three
 * parallel lists and drop any triple with a null or empty part. `getBedingung` escapes the values,
 * joins the triples with `connection` (default AND), then appends the free-text conditions in
 * brackets and finally `manualWhere`. `getStandardQuery` wraps that condition in a SELECT on `db`
 * with optional FIRST, GROUP BY, HAVING and ORDER BY.
 */
package Tools;

import Tools.Calendar.CalendarFunctions;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.LinkedList;


public class SearchQueryConstructor {
    public int id;
    public String db;
    /**
     * Parallel lists: index i of each list together forms one condition.
     */
    private LinkedList colList;
    private LinkedList opList;
    private LinkedList valList;
    private LinkedList manualList;
    public String columns;
    public String groupBy;
    public String order;
    public int first;
    public boolean onlyFullWords = false;
    public String manualWhere;
    public String having;
    public String connection;

    public SearchQueryConstructor(){
        connection = "AND";
        colList = new LinkedList();
        opList = new LinkedList();
        valList = new LinkedList();
        manualList = new LinkedList();
    }
    
    public SearchQueryConstructor(String tabName){
        this();
        db = tabName;
    }

    public String getBedingung(){
        return getBedingung(connection);
    }
    
    /**
     * Returns null rather than an empty string when no condition exists, which is how
     * `getStandardQuery` decides whether to add WHERE.
     */
    public String getBedingung(String conn){
        int count = 0;
        replace();
        String col,op,val;
        String ret = "";
        for(int i=0;i<colList.size();i++){
            col = (String) colList.get(i);
            op = (String) opList.get(i);
            val = (String) valList.get(i);
            // Every stored triple passes this check because `addInternal` rejects empty parts, so
            // `i>0` matches "a condition was already written".
            if(col.length() > 0 && val.length() > 0 && op.length() > 0){
                if(i>0) ret += " "+conn+" ";
                // LIKE matches ignore case. For example, column name with value ab gives
                // UPPER(name) LIKE UPPER('%ab%'), or 'ab' without the % signs when `onlyFullWords`
                // is set.
                if(op.equalsIgnoreCase("LIKE")) {
                    if(!onlyFullWords) val = "%"+val+"%";
                    col = "UPPER("+col+")";
                    val = "UPPER('"+val+"')";
                    ret += " "+col+" "+op+" "+val;
                }
                
                else ret += " "+col+" "+op+" '"+val+"'";
                count++;
            }
            
        }
        
        if(manualList.size()>0){
            for(int i=0;i<manualList.size();i++){
                String s = (String) manualList.get(i);
                if(s!=null){
                    if(!s.isEmpty()){
                        // Free-text conditions are joined and bracketed only when something
                        // precedes them. An entry that comes first is added as written, without
                        // brackets.
                        if(count > 0) s = " " + conn + " (" + s + ") ";
                        ret += s;
                        count++;
                    }
                }
            }
        }
                
        // Appended last and never bracketed, joined with the same connector.
        if (manualWhere != null){
            if(count > 0) ret += " " + conn;
            ret += " " + manualWhere;
            count++;
        }
         
        if(count > 0)
            return ret;
        else
            return null;
    }
    
    public String getStandardQuery(String def){
        this.columns = def;
        return getStandardQuery();
    }

    public String getStandardQuery(){
        if(columns==null) columns = "*";
        String ret = "SELECT ";
        // When `first` is greater than 0, FIRST n is placed before the column list. For example,
        // first=10 with db items gives SELECT FIRST 10 * FROM items.
        if(first>0) ret += "FIRST "+first+" ";
        ret +=columns;
        ret += " FROM "+db+" ";
        String bedingung = getBedingung();
        if(bedingung != null) ret += " WHERE "+bedingung+" ";
        if(groupBy != null) ret += " GROUP BY "+groupBy;
        if(having != null) ret += " HAVING "+having;
        if(order != null) ret += " ORDER BY "+order;
        return ret;
    }

    /**
     * Escapes the stored values in place: backslashes are removed and single quotes doubled.
     */
    private void replace(){
        for(int i=0;i<valList.size();i++){
            String val = (String) valList.get(i);
            val = val.replace("\\","");
            val = val.replace("'","''");
            valList.set(i, val);
        }
    }
    
    private void addInternal(String col, String op, String val) {
        if(col == null || op == null || val == null) return;
        if(col.length() == 0 || op.length() == 0 || val.length() == 0) return;
        colList.add(col);
        opList.add(op);
        valList.add(val);
    }

    public void add(String bedingung) {
        manualList.add(bedingung);
    }
    
    /**
     * Reads a numeric filter typed by the user after turning commas into dots and removing spaces.
     * "<5" becomes a condition < 5.0, ">5" becomes > 5.0, and "3" becomes = 3.0. A range such as
     * "10-20" becomes >= 10.0 and <= 20.0, and is rejected when the start is not below the end.
     * Text that cannot be parsed returns false and adds nothing. For example, "-5" splits at index
     * 0 into an empty start, so the parse fails.
     */
    public boolean add(String col, String val){
        if(val == null) return false;
        if(val.isEmpty()) return false;
        val = val.replace(",", ".");
        val = val.replace(" ", "");
        NumberFormat numberFormat = new DecimalFormat("0.0");
        int posKleinerAls = val.indexOf("<");
        int posGroesserAls = val.indexOf(">");
        int posBis = val.indexOf("-");
        
        try {
            if (posKleinerAls >=0 ) {
                String rest = val.replace( "<", "");
                rest = rest.trim();
                float preis = numberFormat.parse(rest).floatValue();
                add(col,"<",""+preis);
                return true;
            }
            else if (posGroesserAls >=0 ) {
                String rest = val.replace( ">", "");
                rest = rest.trim();
                float preis = numberFormat.parse(rest).floatValue();
                add(col,">",""+preis);
                return true;
            } else if(posBis < 0){
                float preis = numberFormat.parse(val).floatValue();
                add(col,"=",preis);
                return true;
            } else {
                String anfang = val.substring(0, posBis);
                String ende = val.substring(posBis);
                ende = ende.replace("-", "");
                float von = numberFormat.parse(anfang).floatValue();
                float bis = numberFormat.parse(ende).floatValue();
                if(von >= bis) return false;
                add(col,">=",""+von);
                add(col,"<=",""+bis);
                return true;
            }
        } catch (ParseException pe) {
            return false;
        }
    }
    
    public void add(String col, String op, String val){
        addInternal(col, op, val);
    }

    public void add(String col, String op, Calendar val){
        addInternal(col, op, CalendarFunctions.getDateAsSQLString(val));
    }
    
    public void add(String col, String op, int val){
        addInternal(col, op, ""+val);
    }

    public void add(String col, String op, float val){
        addInternal(col, op, ""+val);
    }

    public void add(String col, String op, Date val){
        if(val == null) return;
        addInternal(col, op, ""+val);
    }

    /**
     * Only turns doubled single quotes back into one. Removed backslashes are not restored.
     */
    public static String clearDBString(String val){
        val = val.replace("''", "'");
        return val;
    }
    
    public static String makeDBString(String val){
        val = val.replace("\\","");
        val = val.replace("'","''");
        return val;
    }   
    
    /**
     * Splits `value` with `trenner`, which `String.split` treats as a regular expression, adds one
     * condition per piece and joins them with `connection`. Empty pieces are dropped by
     * `addInternal`, and null is returned when no piece is left.
     */
    public static String getMultiBedingung(String column, String connection, String operator, String value, String trenner, boolean onlyFullWords)
    {
        if(value == null) return null;
        String[] vals = value.split(trenner);
        String val;
        String ret = "";
        SearchQueryConstructor gq = new SearchQueryConstructor();
        gq.onlyFullWords = onlyFullWords;
        
        for(int i=0;i<vals.length;i++){
            val = vals[i];
            gq.add(column, operator, val);
        }
        return gq.getBedingung(connection);
    }

    
}
