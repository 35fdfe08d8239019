/*
 * A background thread whose run only sleeps for 3000 ms and then returns. It holds the OverView
 * passed to its constructor.
 */
package com.renritia;

class DelayThread extends Thread {
    final OverView overView;

    DelayThread(OverView overview) {
        super();
        overView = overview;
    }

    public void run() {
        try {
            sleep(3000L);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
