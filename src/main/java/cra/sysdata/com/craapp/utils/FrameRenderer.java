/*
 * Draws camera frames in grey by loading the luminance bytes of the latest frame into a texture
 * and drawing it on a quad that fills the viewport. writeFrame stores the frame under the object
 * lock and asks for a redraw. onSurfaceCreated builds the shader program and texture once, and
 * onDrawFrame takes the stored frame under the same lock, then uploads and draws it.
 */
package cra.sysdata.com.craapp.utils;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Disegna sulla GLSurfaceView l'ultimo fotogramma YUV420 della telecamera. Il fotogramma arriva
 * con writeFrame da qualunque thread; il disegno avviene sul thread GL e mostra il piano Y
 * (luminanza) a tutto schermo.
 */
public class FrameRenderer implements GLSurfaceView.Renderer {

    /**
     * The vertex shader passes position and texture coordinate through; the fragment shader copies
     * the red channel, which holds a GL_LUMINANCE texel's value, into red, green and blue with
     * opaque alpha.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;"
                    + "void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }";
    private static final String FRAGMENT_SHADER =
            "precision mediump float; varying vec2 vTexCoord; uniform sampler2D uTexture;"
                    + "void main() { float y = texture2D(uTexture, vTexCoord).r; gl_FragColor = vec4(y, y, y, 1.0); }";
    /**
     * Each row is x, y, u, v for one corner in triangle-strip order; v is 1 at the bottom and 0 at
     * the top, so the first image row appears at the top.
     */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};

    private final GLSurfaceView surfaceView;
    private final FloatBuffer quad;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private int program;
    private int texture;

    public FrameRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // glVertexAttribPointer needs a direct buffer in native byte order. The 16 floats take 64
        // bytes, and the position is reset to 0 after put.
        this.quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.quad.put(QUAD).position(0);
    }

    /**
     * Tiene solo l'ultimo fotogramma e chiede un nuovo disegno; l'altezza precede la larghezza.
     */
    public void writeFrame(byte[] data, int height, int width) {
        synchronized (this) {
            this.frame = data;
            this.frameHeight = height;
            this.frameWidth = width;
        }
        // Called after the fields are set, so the draw it triggers sees the new frame.
        surfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        byte[] data;
        int width;
        int height;
        // Array, width and height are read together under the lock so a draw never pairs one
        // frame's bytes with another frame's size; only the reference is taken, not a copy.
        synchronized (this) {
            data = frame;
            width = frameWidth;
            height = frameHeight;
        }
        // The Y plane is the first width * height bytes of a YUV420 frame.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        GLES20.glUseProgram(program);
        // One byte per pixel with rows tightly packed, so alignment 1 lets widths that are not
        // multiples of four upload correctly.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // The texture is reallocated at the frame's size on every draw; for a 640 by 480 frame,
        // 307200 bytes are uploaded and the rest of the array is left out.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data, 0, width * height));
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Stride 16 is four floats of four bytes each; offset 0 reads x and y, and offset 2 reads
        // u and v from the same vertices.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Returns the compiled shader's handle, which onSurfaceCreated attaches to the program before
     * linking.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
