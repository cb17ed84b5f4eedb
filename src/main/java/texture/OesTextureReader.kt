/*
 * Renders an external (OES) texture into a temporary RGBA texture that is attached to a
 * framebuffer, then copies the result into a caller's buffer. read builds a shader program through
 * createProgram and compile. It feeds vertex attributes from an interleaved x,y,u,v buffer, or
 * from the built-in full quad, draws once, reads back, and unbinds and deletes what it made. No
 * state is kept between calls, so each read compiles and links the shaders again.
 */
package texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Reads an OES (camera) texture back as RGBA pixels: draws it through the given matrix into a
 * temporary framebuffer of the output size and copies that with glReadPixels. Must run on a thread
 * with a current GL context; every GL object it creates is deleted before read returns.
 */
class OesTextureReader {

    /**
     * [vertices] holds x,y,u,v floats for a triangle strip; an empty buffer draws the full quad.
     * [rotation] is already part of [matrix] and is not applied again.
     */
    fun read(
        width: Int,
        height: Int,
        rotation: Int,
        vertices: ByteBuffer,
        textureId: Int,
        matrix: FloatArray,
        out: ByteBuffer
    ) {
        // asFloatBuffer starts at the caller's current position, so quad index 0 is the first
        // unread vertex float. order() also switches the caller's buffer to native byte order.
        val quad = if (vertices.remaining() > 0) {
            vertices.order(ByteOrder.nativeOrder()).asFloatBuffer()
        } else {
            floatBuffer(FULL_QUAD)
        }
        val program = createProgram()
        val textures = IntArray(1)
        val frameBuffers = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // Allocates width x height RGBA storage with no initial contents; this texture is the
        // render target that glReadPixels copies from.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glGenFramebuffers(1, frameBuffers, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0])
        // Attaching the texture as colour attachment 0 sends the draw into it instead of the
        // default framebuffer; it stays bound until the read is done.
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0
        )
        // With the viewport matching the target, clip space -1..1 covers the whole texture, so
        // every pixel of out is written by the draw.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(program)

        val aPosition = GLES20.glGetAttribLocation(program, "aPosition")
        val aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        quad.position(0)
        // Stride 16 is 4 floats x 4 bytes per vertex. Position 0 feeds x,y and position 2 feeds
        // u,v of the same vertex; for example, FULL_QUAD's second vertex starts at float 4, giving
        // (1,-1) and (1,0).
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(aPosition)
        quad.position(2)
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(aTexCoord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The source binds to unit 0 as an external texture, which only the fragment shader's
        // samplerExternalOES can sample; uTexture is set to 0 to match.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // out needs width*height*4 bytes: 720x1280 needs 3,686,400. Rows arrive bottom row first,
        // as GL reads from the lower-left origin.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, out)

        // Bindings are reset to 0 before deleting, so later drawing on the same context does not
        // target the deleted framebuffer or program.
        GLES20.glDisableVertexAttribArray(aPosition)
        GLES20.glDisableVertexAttribArray(aTexCoord)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glUseProgram(0)
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0)
        GLES20.glDeleteTextures(1, textures, 0)
        GLES20.glDeleteProgram(program)
    }

    private fun createProgram(): Int {
        val program = GLES20.glCreateProgram()
        val vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        // Shaders can go once linked; the program keeps them until it is deleted.
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return program
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private fun floatBuffer(values: FloatArray): FloatBuffer {
        // Client-side vertex arrays must be direct and in native order. At 4 bytes per float,
        // FULL_QUAD's 16 floats take 64 bytes, and position(0) rewinds after put.
        val buffer = ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        buffer.put(values).position(0)
        return buffer
    }

    private companion object {
        /**
         * Rows are x,y,u,v, ordered bottom-left, bottom-right, top-left, top-right, so the
         * four-vertex strip forms two triangles over the whole clip space.
         */
        val FULL_QUAD = floatArrayOf(
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
        )

        /**
         * uMatrix multiplies the position, not the texture coordinate, so a rotation or flip in
         * matrix moves the drawn quad.
         */
        const val VERTEX_SHADER = "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform mat4 uMatrix;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMatrix * aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n"

        /**
         * The extension directive comes first, and external textures are sampled through
         * samplerExternalOES rather than sampler2D.
         */
        const val FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n"
    }
}
