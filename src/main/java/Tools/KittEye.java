/*
 * Swing panel that draws a block sliding back and forth across a framed strip, like a scanner
 * light, redrawn about every 10 ms. A daemon thread keeps calling `repaint` while it is still the
 * one stored in `animThread`. `removeNotify` clears that field so the loop ends, and `addNotify`
 * starts a new thread when the field is empty. Each `paint` moves the angle on and draws into an
 * off-screen buffer, which is then copied to the screen.
 */
package Tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class KittEye extends JPanel  {

    private double angle;
    private Color color;
    private Image buffer = null;
    private Runnable animator;
    /**
     * Volatile so the animation loop sees the null written by `removeNotify` and stops.
     */
    private volatile Thread animThread;

    public KittEye(Color c) {
        super();
        angle = Math.PI;
        color = c;
        
        Runnable r = new Runnable(){
            @Override
            public void run() {
                // Stops as soon as another thread, or null, has replaced this one in `animThread`.
                while(Thread.currentThread()==animThread) {
                    repaint();
                    try{Thread.sleep(10);}catch(Exception e){}
                }
            }
        };
        animator = r;
        Thread t = new Thread(r);
        t.setDaemon(true);
        animThread = t;
        t.start();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if(animThread==null) {
            Thread t = new Thread(animator);
            t.setDaemon(true);
            animThread = t;
            t.start();
        }
    }

    @Override
    public void removeNotify() {
        animThread = null;
        super.removeNotify();
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics bg;
        int w = getWidth();
        int h = getHeight();

        // A step of 0.05 rad wraps after about 126 paints, which at a 10 ms delay is one full
        // sweep in roughly 1.3 s.
        angle+=0.05;
        if(angle>Math.PI*2) angle-=Math.PI*2;
        
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);

        // The buffer and its frame are built again only when the panel size changes; otherwise
        // they are reused between frames.
        if(buffer==null || buffer.getWidth(null)!=w || buffer.getHeight(null)!=h) {
            buffer = createImage(w,h);
            bg = buffer.getGraphics();
            bg.setColor(Color.WHITE);
            bg.fillRect(0, 0, w, h);
            bg.setColor(Color.BLACK);
            bg.drawRect(0, 0, w-2, h-2);            
            bg.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(),128));
            bg.drawRect(1, 1, w-4, h-4);
            
        }
        if(buffer!=null) {
            bg = buffer.getGraphics();
            int eyew = 10;
            bg.setColor(new Color(255,255,255,30));
            // A mostly transparent white wash over earlier frames fades the old block positions
            // step by step, which leaves a trail behind the block.
            bg.fillRect(2, 2, w-5, h-5);
            

            
            
            // Offset from the centre. For example, w=114 gives (int)(cos·100)/2, so offsets run
            // from −50 to 50, and at 50 the block covers x 102 to 111, inside the frame.
            int eyex =(int) (Math.cos(angle) * (w-eyew-4)) /2;
            bg.setColor(color);            
            bg.fillRect(w/2 - eyew/2+eyex, 2, eyew, h-5);            
            bg.setColor(new Color(255,255,255,128));
            bg.drawRect(w/2 - eyew/2+eyex-1, 2, eyew, h-6);
            
            g.drawImage(buffer, 0, 0, this);
        }
        
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double val) {
        this.angle = val;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color val) {
        this.color = val;
    }
    
    public Image getBuffer() {
        return buffer;
    }

    public void setBuffer(Image val) {
        this.buffer = val;
    }
    
}
