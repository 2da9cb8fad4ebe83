/*
 * Creates the application's sub-module screens as internal frames on the main window's desktop and
 * routes later requests to them. initWorkSpace loads each configured sub-module class by name. It
 * registers each instance per module and in a map keyed by class name, then hands it to
 * createInternalFrame, which places it hidden and maximized on the desktop. The open, send and
 * access methods look screens up through that map or the desktop, so initWorkSpace has to run
 * before them.
 */
package Control;

import Control.Listeners.HelpDescriptionListener;

import GUI.MainFrame;

import Interfaces.DialogCommunication;
import Interfaces.InternalFrameInit;

import Model.AccessRight;
import Model.Module;
import Model.SubModule;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

public class WorkSpaceController {

    private MainFrame mainFrame;

    /**
     * Frames registered by createInternalFrame, in creation order; updateAll walks this list.
     */
    private Vector internalFrameList;

    /**
     * Replaced with a fresh vector for each module in initWorkSpace, so afterwards it holds only
     * the last module's instances.
     */
    private Vector instantiatedSubModuleClasses;

    private ClassLoader classLoader;

    /**
     * Maps a sub-module's fully qualified class name to its single instance; classes that failed
     * to load have no entry.
     */
    private HashMap instantiatedSubModules;

    public WorkSpaceController(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        instantiatedSubModuleClasses = new Vector();

        internalFrameList = new Vector();
        classLoader = ClassLoader.getSystemClassLoader();

        instantiatedSubModules = new HashMap();
    }

    public void initWorkSpace() {
        
        int countModules = Main.getModules().size();
        int allSubmodules = Main.getSubmodulecount();
        
        int aktVal=0;
        for(int i=0; i<countModules; i++) {
            Module module = (Module)Main.getModules().get(i);

            Vector subModules = module.getSubModules();
            int countSubModules = subModules.size();

            instantiatedSubModuleClasses = new Vector();
            for(int j=0; j< countSubModules; j++) {
                Main.getSplashDialog().getProgressBar().setMaximum(countSubModules);
                SubModule subModule = (SubModule)subModules.get(j);
                Main.getSplashDialog().getLabelProgress().setText(subModule.name);
                

                // The bar counts over the sub-modules of all modules, so its value keeps rising
                // from one module to the next.
                Main.getSplashDialog().getProgressBar().setMaximum(allSubmodules);
                Main.getSplashDialog().getProgressBar().setValue(++aktVal);
                // The percentage uses integer division; e.g. the 3rd of 12 sub-modules shows 25%.
                Main.getSplashDialog().getProgressBar().setString(
                    ((100*aktVal)/allSubmodules)+"%"
                );
                // The screens are built within one event of the event thread, so the splash is
                // laid out and painted here at once rather than after the start.
                JRootPane splash = Main.getSplashDialog().getRootPane();
                splash.validate();
                splash.paintImmediately(splash.getVisibleRect());


                try {

                    // The class needs an accessible no-argument constructor. Each failure caught
                    // below is printed and that sub-module is skipped, leaving no map entry and no
                    // frame.
                    JInternalFrame subModuleClass =
                        (JInternalFrame)classLoader.loadClass(subModule.className).newInstance();

                    instantiatedSubModuleClasses.add(subModuleClass);

                    instantiatedSubModules.put(subModule.className, subModuleClass);

                    createInternalFrame(subModuleClass);

                } catch (ClassNotFoundException cnfe) {
                    System.err.println("Die Klasse \"" + subModule.className +
                                    "\" konnte nicht geladen werden.\n" + cnfe);
                } catch (InstantiationException ie) {
                    System.err.println("Die Instanziierung der Klasse \"" + subModule.className +
                                    "\" ist fehlgeschlagen.\n" + ie);
                } catch (IllegalAccessException iae) {
                    System.err.println("Auf die Klasse \"" + subModule.className +
                                    "\" konnte zur Instanziierung nicht zugegriffen werden.\n" + iae);
                }
              }
              
             // Stores this module's instances on the module; setAccess reads them back from there.
             module.setInstantiatedSubModuleClasses(instantiatedSubModuleClasses);
             Main.getModules().set(i,module);

        }
    }

	/**
	 * Every step after the null check relies on the frame implementing InternalFrameInit; a frame
	 * without it ends in the catch below with only a printed stack trace.
	 */
	public void createInternalFrame(JInternalFrame internalFrame) {
		try {
			if (internalFrame != null) {
				
                double time = System.currentTimeMillis();
                // The frame stays hidden until openInternalFrame makes it visible.
                internalFrame.setVisible(false);
					InternalFrameInit internalFrameInit = (InternalFrameInit)internalFrame;

                    Component comp = (Component)internalFrame;

                    time = System.currentTimeMillis();
                    mainFrame.getDesktopPane().add(comp, JLayeredPane.DEFAULT_LAYER);
                    time = (System.currentTimeMillis() - time)/1000.0;

                    time = System.currentTimeMillis();
					internalFrameInit.setDBAccess(Main.getDBAccess());
					time=(System.currentTimeMillis()-time)/1000.0;

					internalFrameList.add(internalFrame);
					internalFrame.setBorder(null);

					try {
					    time = System.currentTimeMillis();
						// A veto from the frame also skips the icon and the help listener.
						internalFrame.setMaximum(true);
						time=(System.currentTimeMillis()-time)/1000.0;

						internalFrame.setFrameIcon(Main.getSettings().getLogo());
                        new HelpDescriptionListener(internalFrame);
					} catch (PropertyVetoException pve) {
					}

			} else {
				System.err.println("InternalFrame konnte nicht erzeugt werden.");
			}
		}
			catch(Exception e) {
				System.err.println("Fehler beim Initialisieren der InternalFrames: " + internalFrame.toString() + "\n");
				e.printStackTrace();
			}
	}

    /**
     * The frame must implement InternalFrameInit; its updateInternalFrame runs on every opening,
     * after the frame is resized to fill the desktop.
     */
    public void openInternalFrame(JInternalFrame internalFrame) {
        if (!internalFrame.isShowing()) {
            internalFrame.setVisible(true);
        }
        try {
            internalFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.err.println("Der InternalFrame + \"" + internalFrame.getName() +
                               "\" konnte nicht selektiert werden.\n" + pve);
        }
        internalFrame.setSize(mainFrame.getDesktopPane().getSize());
        ((InternalFrameInit)internalFrame).updateInternalFrame();
    }

    /**
     * Matches the simple class name; e.g. a frame of class GUI.Orders.OrderFrame matches
     * "OrderFrame". Every matching frame on the desktop is opened.
     */
    public void openInternalFrame(String className) {

        String name="";

        JInternalFrame[] frames = Main.getMainFrame().getWorkSpaceController().getMainFrame().getDesktopPane().getAllFrames();
        for(int i=0; i<frames.length;i++) {

            name = frames[i].getClass().getName();

            name = name.substring(name.lastIndexOf(".")+1);

            if(name.equals(className)) {
                Main.getMainFrame().getWorkSpaceController().openInternalFrame(frames[i]);
            }
        }

    }

    /**
     * className is the fully qualified name of a configured sub-module whose instance was created
     * in initWorkSpace. The loop does not stop at a match, so each matching entry opens the frame
     * and sets the transmitter again.
     */
    public void openInternalFrameToSend(String className, DialogCommunication transmitter) {

        int countModules = Main.getModules().size();

        int countSubModules=0;
        for(int i=0; i<countModules; i++) {
            Module module = (Module)Main.getModules().get(i);
            countSubModules = module.getSubModules().size();
            for(int j=0; j<countSubModules; j++) {
                SubModule subModule = (SubModule)module.getSubModules().get(j);
                if(subModule.className.compareTo(className)==0) {

                    JInternalFrame frame = getSubModuleInstance(className);
                    openInternalFrame(frame);

                    DialogCommunication dc = (DialogCommunication)frame;
                    dc.setTransmitter(transmitter);
                }
            }
        }
    }

    /**
     * Unlike openInternalFrameToSend, this stops after the first matching sub-module and does not
     * open the frame.
     */
    public void sendDataToInternalFrame(String className, String type, Object obj) {
        int countModules = Main.getModules().size();

        int countSubModules=0;
        for(int i=0; i<countModules; i++) {
            Module module = (Module)Main.getModules().get(i);
            countSubModules = module.getSubModules().size();
            for(int j=0; j<countSubModules; j++) {
                SubModule subModule = (SubModule)module.getSubModules().get(j);
                if(subModule.className.compareTo(className)==0) {
                    JInternalFrame frame = getSubModuleInstance(className);

                    DialogCommunication dc = (DialogCommunication)frame;
                    dc.receiveData(type, obj);
                    return;
                }
            }
        }
    }


    public Vector getInternalFrameList() {
        return internalFrameList;
    }

    public void setInternalFrameList(Vector internalFrameList) {
        this.internalFrameList = internalFrameList;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * Refreshes only the frames registered through createInternalFrame.
     */
    public void updateAll() {
        int countInternalFrames = internalFrameList.size();
        for(int i=0; i<countInternalFrames; i++) {
            InternalFrameInit iFI = (InternalFrameInit)internalFrameList.get(i);
            iFI.updateInternalFrame();
        }
    }
    
    /**
     * Clamps the size to the screen, giving a frame taller than the screen the screen height minus
     * 100, then centres it; e.g. an 800x600 frame on a 1280x1024 screen lands at 240,212.
     */
    public static void centerFrame(Component frame) {
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        
        Dimension frameSize = frame.getSize();
        if ( frameSize.width > x)
          frameSize.width = x;
        if ( frameSize.height > y)
          frameSize.height = y -100;
        
        x = (x/2) - (frameSize.width/2);
        y = (y/2) - frameSize.height/2;
        
        frame.setSize(frameSize);
        frame.setLocation(x, y);
    }

    /**
     * Each sub-module gets the write status of the module that owns it, looked up by that module's
     * id.
     */
    public void setAccess() {
        int countModules = Main.getModules().size();
        AccessRight accessRight = Main.getAccessRight();
        for(int i=0; i<countModules; i++) {
            Module module = (Module)Main.getModules().get(i);
            Iterator iterator = module.getInstantiatedSubModuleClasses().iterator();
            while(iterator.hasNext()) {
                InternalFrameInit internalFrameInit = (InternalFrameInit)iterator.next();
                internalFrameInit.setAccessRight(accessRight.getWriteStatus(module.getId()));
            }
        }
    }

    /**
     * Acts on every frame on the desktop, not just those in internalFrameList.
     */
    public void closeAll() {
        JInternalFrame[] internalFrames = mainFrame.getDesktopPane().getAllFrames();
        int countInternalFrames = internalFrames.length;
        for(int i=0; i<countInternalFrames; i++)
            internalFrames[i].doDefaultCloseAction();
    }

    public HashMap getInstantiatedSubModules() {
        return instantiatedSubModules;
    }

    public void setInstantiatedSubModules(HashMap instantiatedSubModules) {
        this.instantiatedSubModules = instantiatedSubModules;
    }

    /**
     * Returns null for a class name that is unknown or whose class failed to load.
     */
    public JInternalFrame getSubModuleInstance(String classname) {
        return (JInternalFrame)instantiatedSubModules.get(classname);
    }

    public Vector getInstantiatedSubModuleClasses() {
        return instantiatedSubModuleClasses;
    }
}
