package Modules.Print.Control;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;

/**
 * zum Nachschlagen in der Spellcheck-Klasse
 */
public class WordList extends Vector {

    /**
     * Null for the ignore list, which makes saveList do nothing.
     */
    private File file;
        
    public final static int NOT_IN_LIST = 0;
    public final static int IN_LIST = 1;
    public final static int CASE_INNER_MISTAKE = 2;
    public final static int CASE_START_MISTAKE_UP = 3;
    public final static int CASE_START_MISTAKE_LOW = 4;
    
    /**
     * gebe eine wortliste an, die von der Datei eingelesen wird
     * @param wordlist Pfad, der zur Wortdatei fuehrt
     */
    public WordList(String wordlist) {
        // A missing file gives an empty list, and saveList later creates the file. Each line
        // becomes one entry, read with the platform default charset.
        file = new File(wordlist);
        if (file.exists()) {
            BufferedReader fr = null;
            try {
                fr = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line = fr.readLine();
                int i = 0;
                while (null != line) {
                    add(line);
                    i++;
                    line = fr.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * nehme keine Wortliste
     */
    public WordList() {
        file = null;
    }

    /**
     * Suche Wort in der Liste, zunaechst ohne Beachtung der Gross- und Kleinschreibung.
     * Ein Treffer liegt nur vor, wenn Gross/Kleinschreibung im Wort und in der Liste
     * exakt uebereinstimmen.
     * @param word zu untersuchendes Wort
     * @return NOT_IN_LIST, IN_LIST, CASE_INNER_MISTAKE, CASE_START_MISTAKE_UP oder CASE_START_MISTAKE_LOW
     */
    public int inList(String word) {
        // The first case-insensitive hit decides. Earlier entries cannot be exact matches, so only
        // the rest is searched for one. Example with list ["Haus"]: "haus" gives
        // CASE_START_MISTAKE_LOW, "Haus" gives IN_LIST, "HAus" gives CASE_INNER_MISTAKE.
        Iterator it = iterator();
        while (it.hasNext()) {
            String listWord = it.next().toString();
            if (listWord.toString().equalsIgnoreCase(word)) {// toleriere Gross/Kleinschreibung
                if (word.equals(listWord)) { // Wort wurde exakt in der Liste gefunden
                    return IN_LIST;
                }
                String wordKleinAnfang = word.substring(0, 1).toLowerCase() + word.substring(1);
                if (wordKleinAnfang.equals(listWord)) { // hatte das wort am anfang eine grossschreibung (fehler)
                    //nun durchsuche den kompletten rest der liste nach einer exakten ueber einstimmung
                    while (it.hasNext()) {
                        listWord = it.next().toString();
                        if (word.equals(listWord)) { // Wort wurde exakt in der Liste gefunden
                            return IN_LIST;
                        }
                    }
                    return CASE_START_MISTAKE_UP;
                }
                String wordUpAnfang = word.substring(0, 1).toUpperCase() + word.substring(1);
                if (wordUpAnfang.equals(listWord)) { // hatte das wort am anfang eine kleinschreibung (fehler)
                    //nun durchsuche den kompletten rest der liste nach einer exakten ueber einstimmung
                    while (it.hasNext()) {
                        listWord = it.next().toString();
                        if (word.equals(listWord)) { // Wort wurde exakt in der Liste gefunden
                            return IN_LIST;
                        }
                    }

                    return CASE_START_MISTAKE_LOW;
                }
                //nun durchsuche den kompletten rest der liste nach einer exakten ueber einstimmung
                while (it.hasNext()) {
                    listWord = it.next().toString();
                    if (word.equals(listWord)) { // Wort wurde exakt in der Liste gefunden
                        return IN_LIST;
                    }
                }
                return CASE_INNER_MISTAKE; //dann gibt es irgendwo im Wort einen Fehler in der Gross/Kleinschreibung

            }
        }
        return NOT_IN_LIST;
    }

    /**
     * Suche Stichwort-Beginn und liste passende
     * @param start Stichwort
     * @return Stichwoerter aus der Liste, die mit start beginnen
     */
    public Vector getStartWithList(String start) {
        Vector out = new Vector();
        Iterator it = iterator();
        // The prefix match ignores case; an empty start returns every word.
        start = start.toLowerCase();
        while (it.hasNext()) {
            String word = it.next().toString();
            if (word.toLowerCase().startsWith(start)) {
                out.add(word);
            }
        }
        return out;
    }

    /**
     * zu text aehnliche Woerter: gleiche erste oder zweite Haelfte und hoechstens
     * zwei Zeichen laenger
     * @param text zu untersuchendes Wort
     * @return gefiltert nach start und end begin
     */
    public Vector getLooksLike(String text) {
        Vector tmp = new Vector();
        Vector out = new Vector();
        // Integer division splits the text, so "Hause" (length 5) gives the prefix "Ha" and the
        // suffix "use". A word matching both halves is listed twice.
        tmp.addAll(getStartWithList(text.substring(0, Math.round(text.length() / 2))));
        tmp.addAll(getEndWithList(text.substring(Math.round(text.length() / 2))));
        Iterator it = tmp.iterator();
        while (it.hasNext()) {
            String word = it.next().toString();
            // Only an upper bound applies: at most two characters longer than text, and any
            // shorter word passes.
            if (word.length() <= (text.length() + 2)) {
                out.add(word);
            }
        }
        return out;
    }

    /**
     * Suche Stichwort-Ende und liste passende
     * @param end Stichwort-Ende
     * @return Stichwoerter aus der Liste, die mit end enden
     */
    public Vector getEndWithList(String end) {
        Vector out = new Vector();
        Iterator it = iterator();
        while (it.hasNext()) {
            String word = it.next().toString();
            // Unlike getStartWithList, the suffix match is case-sensitive.
            if (word.endsWith(end)) {
                out.add(word);
            }
        }
        return out;
    }

    /**
     * Speichere die Wortliste in die Datei
     */
    public void saveList() {
        if (file != null) {
            try {
                // Rewrites the whole file, one entry per line in list order, including words added
                // in this session.
                FileWriter fw = new FileWriter(file);
                Iterator it = iterator();
                while (it.hasNext()) {
                    fw.write(it.next().toString() + "\n");
                }
                fw.flush();
                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fuege Wort temporaer hinzu
     * @param wort welches
     */
    public void addWord(String wort) {
        // No duplicate check. The word stays only in memory until saveList runs.
        add(wort);
    }
}
