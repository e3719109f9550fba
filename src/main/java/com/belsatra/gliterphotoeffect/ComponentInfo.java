package com.belsatra.gliterphotoeffect;

/**
 * Where a ResizableStickerView stands and what it shows: its left and top in its layer, its size,
 * its turn in degrees and its drawable.
 */
public class ComponentInfo {

    float POS_X, POS_Y, ROTATION;
    int WIDTH, HEIGHT, RES_ID;
    String TYPE;

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public void setRES_ID(int RES_ID) {
        this.RES_ID = RES_ID;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
