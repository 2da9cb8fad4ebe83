/*
 * Exports a table or an SQL query to a CSV file by running the Kettle transformation Export.ktr
 * from the pentaho/transformations folder under the base directory. The public methods only build
 * the query and file name. doTrans sets up Kettle, passes the query and target path as system
 * properties, runs the transformation and reports success.
 */
package Modules.ImExport.Control;

import Control.Main;

import Tools.Pentaho.PentahoInit;

import be.ibridge.kettle.core.LogWriter;
import be.ibridge.kettle.core.exception.KettleException;
import be.ibridge.kettle.core.util.EnvUtil;
import be.ibridge.kettle.job.JobEntryLoader;
import be.ibridge.kettle.trans.StepLoader;
import be.ibridge.kettle.trans.Trans;
import be.ibridge.kettle.trans.TransMeta;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class KettleUtil {

	private static final String transPath = new File(Main.getBasedir()
			+ "/pentaho/transformations").getAbsolutePath();
	
	/**
	 * The CSV file is named after the table.
	 */
	public static boolean exportTable(String table) {
		String query = "SELECT * FROM " + table;
		return doTrans(query, table);
	}

	public static boolean exportQuery(String query, String fileName) {
		return doTrans(query, fileName);
	}

	private static boolean doTrans(String query, String fileName) {
		// The step and job entry loaders and the environment are set up on every call, before a
		// transformation is built.
		StepLoader.getInstance().read();
		JobEntryLoader.getInstance().read();
		EnvUtil.environmentInit();
		PentahoInit.createKettleProperties(new File(fileName));

		try {
			Trans t = new Trans(LogWriter.getInstance(), new TransMeta());
			// The query and output path travel as JVM-wide system properties, set before the
			// transformation is opened.
			System.setProperty("Export.Query", query);

			File f = new File(transPath + "\\csv\\");
			if (!f.exists())
				f.mkdirs();

			System.setProperty("Export.File.Name", transPath + "\\csv\\"
					+ fileName);

			t.open(null, "", transPath, transPath + "\\Export.ktr");
			boolean b = t.execute(null);
			t.waitUntilFinished();
			ArrayList rowsets = (ArrayList) t.getRowsets();
			System.out.println(b);
			System.out.println(Arrays.toString(rowsets.toArray()));
			// True only when execute succeeded and the finished run counted no errors; a
			// KettleException prints its trace and gives false.
			return b && t.getErrors() == 0;
		} catch (KettleException e) {
			e.printStackTrace();
			return false;
		}
	}

}
