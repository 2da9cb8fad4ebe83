/*
 * Queries the Amazon Product Advertising web service and turns its XML answer into a Vector of
 * Hashtables, one per Item element. Each public search adds its parameters to the URL from
 * getAmazonBaseUrl. auswertung then fetches the URL and runs parseXML, which keeps the stack of
 * open element names in xmlVector and hands each text node to add. add turns that stack into a
 * path key and stores the text in the current item's table, which parseXML appends to
 * ergebnisVector when the Item closes. The parse state lives in instance fields, so searches on
 * one instance share it.
 */
package Modules.Collector.Model;

import Tools.URLConstructor;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class AmazonSearch {

	private boolean valid = false;
	private Hashtable hashTable = new Hashtable();
	/**
	 * Holds the local name of the latest start element until add replaces it with the full path;
	 * add skips text while it is empty.
	 */
	private String xmlLastname = "";
	/**
	 * Table of the Item element being parsed; null outside an Item, so text found there goes only
	 * to hashTable.
	 */
	private Hashtable xmlItemHashTable;
	/**
	 * Names of the currently open elements, outermost first, used as the path stack.
	 */
	private Vector xmlVector = new Vector();
	/**
	 * This is replaced at the start of every search, so each search returns a new Vector holding
	 * only its own items.
	 */
	private Vector ergebnisVector = new Vector();
	/**
	 * Base URLs to pass as seite to the search methods.
	 */
	public final static String URL_AMAZON_DE = "http://ecs.amazonaws.de/onca/xml";
	public final static String URL_AMAZON_COM = "http://ecs.amazonaws.com/onca/xml";
	
	/**
	 * <b>http://ecs.amazonaws.de/onca/xml<br>
	 * ?Service=AWSECommerceService<br>
	 * &SubscriptionId=YOUR_SUBSCRIPTION_ID<br>
	 * &Operation=ItemSearch<br>
	 * &SearchIndex=Movies<br>
	 * &Keywords=The+Intouchables+film<br>
	 * &ResponseGroup=Small,Images</b><br><br>
	 */
	public Vector sucheNachKeyWords( String keywords, String searchIndex, String seite ){
		// seite is the endpoint base, such as URL_AMAZON_DE; the search parameters follow Service
		// and SubscriptionId.
		URLConstructor url = getAmazonBaseUrl(seite);
			   url.addParameter("SearchIndex", searchIndex);
			   url.addParameter("Keywords", keywords);
			   url.addParameter("Operation", "ItemSearch");
			   url.addParameter("ResponseGroup", "Small,Images");
		auswertung( url );
		System.out.println(url);
		return ergebnisVector;
	}
	
	public Vector sucheNachEAN( String ean, String searchIndex, String seite ){
		URLConstructor url = getAmazonBaseUrl(seite);
		   url.addParameter("SearchIndex", searchIndex);
		   url.addParameter("ItemId", ean);
		   url.addParameter("Operation", "ItemLookup");
		   url.addParameter("IdType", "EAN");
		   url.addParameter("ResponseGroup", "Medium"); 
		auswertung( url );
		return ergebnisVector;
	}
	
	/**
	 * An ISBN lookup always uses the Books index, so this method takes no searchIndex.
	 */
	public Vector sucheNachISBN( String isbn, String seite ){
		URLConstructor url = getAmazonBaseUrl(seite);
		   url.addParameter("Operation", "ItemLookup");
		   url.addParameter("SearchIndex", "Books");
		   url.addParameter("ItemId", isbn);
		   url.addParameter("IdType", "ISBN");
		   url.addParameter("ResponseGroup", "Medium"); 
		auswertung( url );
		return ergebnisVector;
	}
	
	private void auswertung( URLConstructor url ){
		ergebnisVector = new Vector();
		// A null URL leaves the fresh empty Vector as the result.
		if( url == null ) return;
		String result = url.connect();
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// DTDs and external entities are switched off so the response cannot pull in outside
		// content; coalescing merges adjacent text pieces so each element's value reaches add as
		// one CHARACTERS event.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		factory.setProperty(XMLInputFactory.IS_COALESCING, true);
		StringBuilder sb = new StringBuilder();
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					result.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			XMLStreamReader parser = factory.createXMLStreamReader(inputStream,
					"UTF-8");
			parseXML(parser);
		} catch (XMLStreamException ex) {
			ex.printStackTrace();
		}
		// Prints every key and value of each found item to standard output.
		for( int i = 0; i < ergebnisVector.size(); i++){
			Hashtable ht = (Hashtable) ergebnisVector.get(i);
			Enumeration en = ht.keys();
			while( en.hasMoreElements() ){
				Object o = en.nextElement();
				System.out.println(o + " : "+ht.get(o));
			}
		}
	}

	private void parseXML(XMLStreamReader parser) throws XMLStreamException {
		int event;
		while (parser.hasNext()) {
			event = parser.next();
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				// The name is kept only so add sees a non-empty value; add builds the real key
				// from xmlVector.
				xmlLastname = parser.getLocalName();
				if( parser.getLocalName().equals("Item")){
					// A new table starts with each Item, so values from one item never land in
					// another's.
					xmlItemHashTable = new Hashtable();
				}
				xmlVector.addElement(parser.getLocalName());
				break;
			case XMLStreamConstants.CHARACTERS:
				if (!parser.isWhiteSpace()) {
					add(parser.getText());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				// removeElement drops the first entry with this name from the stack.
				xmlVector.removeElement(parser.getLocalName());
				// Closing an Item moves its table into the results and clears the current table,
				// so later text is not attributed to it.
				if( parser.getLocalName().equals("Item")){
					if( xmlItemHashTable != null )
						ergebnisVector.add( xmlItemHashTable );
					xmlItemHashTable = null;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				parser.close();
				break;
			}
		}
	}



	private void add(String txt) {
		if( xmlLastname == null ||txt == null || xmlLastname.isEmpty() || txt.isEmpty())
			return;
		xmlLastname = "";
		// Joins the open elements into a path, e.g. the stack [ItemSearchResponse, Items, Item,
		// ItemAttributes, Title] gives '->ItemSearchResponse->Items->Item->ItemAttributes->Title',
		// which the replacements below shorten to 'Items->Item->ItemAttributes->Title'.
		for( int i = 0; i < xmlVector.size(); i++ ){
			xmlLastname += "->"+xmlVector.get(i);
		}
		xmlLastname = xmlLastname.replace("->ItemSearchResponse->", "");
		xmlLastname = xmlLastname.replace("->ItemLookupResponse->", "");
		// A repeated path within one item overwrites the earlier value.
		hashTable.put(xmlLastname, txt);
		if( xmlItemHashTable != null )
		xmlItemHashTable.put(xmlLastname, txt);
	}
	
	/**
	 * Sets the parameters common to every request on the given base URL.
	 */
	private static URLConstructor getAmazonBaseUrl( String seite ){
		URLConstructor url = new URLConstructor(seite);
		   url.addParameter("Service", "AWSECommerceService");
		   url.addParameter("SubscriptionId", "YOUR_SUBSCRIPTION_ID");
		return url;
	}

}
