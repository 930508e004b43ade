package com.ibm.aui.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Implements a timeout-capable hash table.  The class is an extension of Hashtable, and
 * defines the same API of java.util.Hashtable.  It also allows cache expiration
 * of data that has not been visited within the timeout interval.
 */

class CmTimeoutHash extends Hashtable implements ActionListener {

    /**
     * Created with a 5 second interval but only started by put. setTimeout replaces or drops it.
     */
    private Timer m_timer = new Timer(5000,this); // Fire off events at 5 second intervals
    private long m_lastVisit;

    /**
    * Convenience class encapsulating the key, value and visit time of an
    * individual item in the hash.
    */
    class OrderedItem {
        Object m_key;
        Object m_value;
        long m_timestamp;

        OrderedItem(Object key, Object value) {
            m_key = key;
            m_value = value;
            // Creation counts as a visit, and touch refreshes it on every get.
            m_timestamp = System.currentTimeMillis();
        }

        void touch() {
            m_timestamp = System.currentTimeMillis();
        }
    }

    /**
    * Enumeration over the stored values, unwrapping each
    * <code>OrderedItem</code>.
    */
    class Enumerator implements Enumeration {
        Enumeration m_values;

        Enumerator(Enumeration values) {
            m_values = values;
        }

        public boolean hasMoreElements() {
            return m_values.hasMoreElements();
        }

        public Object nextElement() {
            // Stored values are OrderedItem wrappers, and callers only see the wrapped value.
            OrderedItem item = (OrderedItem)m_values.nextElement();  
            return item.m_value;
        }
    }

    // Debug output hook; does nothing.

    private static final void debug(String msg) {
    }

    private static final boolean dbgFlag = false;
    
    public CmTimeoutHash() {
        super();
    }


    public CmTimeoutHash(int size) {
        super(size);
    }


    public CmTimeoutHash(int size, float loadFactor) {
        super(size,loadFactor);
    }


    public CmTimeoutHash(Map map) {
        super(map);
    }


    /**
    * Sets the interval after which cached data will expire.
    * @param seconds is the number of seconds the data should live in the cache before being flushed.
    */

    public synchronized void setTimeout(int seconds) {
        // A timeout of zero or less stops and drops the timer. Entries then never expire and
        // getTimeout returns 0.
        if (seconds > 0) {
            if (m_timer == null) {
                // A timer created here starts at once only if entries exist; otherwise put starts
                // it.
                m_timer = new Timer(seconds*1000,this);
                
                // Go right into operation - if there's anything at all in the list.
                if (size() > 0) {
                    debug("Starting timer");
                    m_timer.start();
                }
            } else {
                // The delay is in milliseconds, so 30 seconds becomes 30000.
                m_timer.setDelay(seconds*1000);
            }
        } else if (m_timer != null) {
            debug("Stopping timer");
            m_timer.stop();
            m_timer = null;
        }
    }

    /**
    * Gets the interval after which cached data will expire.
    * @return int 0 if cached data is meant to live indefinitely, otherwise the interval in
    * seconds after which cached data will be expired.
    */
    public int getTimeout() {
        int timeout = 0;
        if (m_timer != null) {
            timeout = m_timer.getDelay()/1000;
        }
        return timeout;
    }

    /**
    * Expires cached data which has not been visited since the previous timer pop.
    */
    public void actionPerformed(ActionEvent event) {
        // An entry is flushed when its last visit is at or before the previous pop. With a 5
        // second interval, an entry last read at 4.9 s survives the pop at 5 s and is flushed at
        // 10 s. Entries therefore go 5 to 10 seconds after their last read.
        long now = System.currentTimeMillis();
        debug("Processing timer pop");
        Vector flushableItems = new Vector();
        // The Swing timer fires on the event thread, so this block is locked against concurrent
        // put and get.
        synchronized(this) {
            // super.elements yields the OrderedItem wrappers. this.elements would unwrap them and
            // lose the timestamps.
            Enumeration values = super.elements();
            while (values.hasMoreElements()) {
                OrderedItem item = (OrderedItem)values.nextElement();
                if (item.m_timestamp <= m_lastVisit) {
                    // Removal waits until the scan ends, so the table is not changed while its
                    // enumeration is in use.
                    flushableItems.add(item);
                }
            }
            for (int i = 0; i < flushableItems.size(); i++) {
                OrderedItem item = (OrderedItem)flushableItems.elementAt(i);
                debug("Flushing item: "+item.m_key);
                // super.remove skips the per-removal timer check. The timer is stopped once,
                // below, if the table ends up empty.
                super.remove(item.m_key);
                if (item.m_value instanceof CmDestroyable)
                    ((CmDestroyable)item.m_value).destroy();
            }

            // Shut off the timer if the list is empty
            if (size() <= 0 && m_timer != null) { 
                debug("Stopping timer");
                m_timer.stop();
            }
            // The next pop compares visits against this time.
            m_lastVisit = now;
        }
    }

    public synchronized Enumeration elements() {
        return(new Enumerator(super.elements()));
    }
    
    public synchronized boolean contains(Object value) {
        for (Enumeration values = elements(); values.hasMoreElements(); ) {
            // Compares unwrapped values. A null argument throws NullPointerException, as in
            // Hashtable.
            if (value.equals(values.nextElement()))
                return true;
        }
        return false;
    }

    public synchronized Object get(Object key) {
        Object result = null;
        OrderedItem item = (OrderedItem)super.get(key);
        if (item != null) {
            // Reading refreshes the timestamp, so entries read at least once per interval never
            // expire.
            item.touch();
            result = item.m_value;
        }
        return result;
    }

    /**
    * Puts the specified value into the hash using the specified key
    * @param key the key to identify the data
    * @param value the data to be stored in the hash table.
    */
    public synchronized Object put(Object key, Object value) {
        // Make sure that the value is not null.
        if (value == null) {
            // Rejects null as Hashtable does.
            throw new NullPointerException();
        }

        Object result = null;
        OrderedItem prev = (OrderedItem)super.put(key,new OrderedItem(key,value));
        if (m_timer != null && !m_timer.isRunning()) {
            debug("Starting timer");
            // Resetting the last pop time means the first pop flushes every entry not read since
            // the timer started.
            m_lastVisit = System.currentTimeMillis();
            m_timer.start();
        }
        if (prev != null) {
            // Returns the unwrapped previous value, or null when the key was new.
            result = prev.m_value;
        }
        return result;
    }

    /**
    * Removes the specified value from the hash table.
    * @param key the key used to associate the data
    */
    public synchronized Object remove(Object key) {
        OrderedItem result = (OrderedItem)super.remove(key);
        
        // Determine if it is time to shut off the timer
        if (m_timer != null && size() <= 0) {
            debug("Stopping timer");
            m_timer.stop();
        }
        return (result != null ? result.m_value : null);
    }

    /**
    * Clears all data from the hash table
    */
    public synchronized void clear() {
        super.clear();
        if (m_timer != null) {
            debug("Stopping timer");
            m_timer.stop();
        }
    }

    /**
    * Returns a copy of the hash table.
    */
    public synchronized Object clone() {
        CmTimeoutHash copy = (CmTimeoutHash)super.clone();
        // super.clone shares the timer reference. The copy gets its own timer firing at the copy,
        // not started until the copy's put.
        copy.m_timer = null;
        copy.m_lastVisit = 0;
        if (m_timer != null) {
            copy.m_timer = new Timer(m_timer.getDelay(),copy);
        }
        return copy;
    }

    /**
    * Returns a read-only copy of the entries, with the stored values.
    */
    public synchronized Set entrySet() {
        // Returns a snapshot of unwrapped values. Later changes to the table are not reflected,
        // and the set cannot be modified.
        Hashtable copy = new Hashtable();
        for (Enumeration keys = keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            copy.put(key, ((OrderedItem)super.get(key)).m_value);
        }
        return Collections.unmodifiableSet(copy.entrySet());
    }

    public Collection values() {
        // Not supported; elements enumerates the unwrapped values instead.
        throw new UnsupportedOperationException();
    }

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

}
