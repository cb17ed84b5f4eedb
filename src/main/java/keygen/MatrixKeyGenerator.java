/*
 * Builds a DranoLorKeyBundle from two key byte arrays and the sizes and seed held by a
 * DranoLorManager. buildBundle first derives both byte arrays. prepareKeys then seeds one
 * SeededRandom from each, draws the two-dimensional matrices from the first and the layered stacks
 * from the second, and mixes seedMatrix into two stacks before buildLayers composes everything
 * else. Every intermediate result is kept in a public field that later steps read, so the steps
 * must run in this order; calling a step early makes it read fields that are still null.
 */
package keygen;

import crypto.KeyBytes;

import java.security.SecureRandom;

/**
 * 密钥生成类 MatrixKeyGenerator
 */
public class MatrixKeyGenerator {
    public DranoLorManager params;
    public short[][][] publicMatrixA;//permutationMatrix 各层的逆
    public short[][][] layerMatrixA;
    public short[][][] layerMatrixB;
    public short[][][] sboxLayer;//randomLayer 各层的逆
    public short[][]   mixingMatrix;//N*K
    public short[][][] secretMatrixB;    //随机生成，K层M*M
    public short[][] seedMatrix;//M*K
    public short[][] combinedMatrix;//N*K
    public short[][]   blindingMatrix;
    public short[][]   maskMatrix;
    public short[][][] layerMatrix;
    public short[][][] randomLayer;
    public short[][][] inverseMatrix;
    public short[][][] permutationMatrix;
    public short[][][] finalMatrixA;
    public short[][][] finalMatrixB;
    public short[][][] layerNoiseB;

    //随机数部分
    public short[][][] offsetMatrixA;
    public short[][][] offsetMatrixB;
    public MatrixMath mathHelper = new MatrixMath();

    public SecureRandom random;
    public byte[] keyBytesB;
    public byte[] keyBytesA;

    /**
     * Only stores references and sizes; no matrix exists until prepareKeys runs.
     */
    public MatrixKeyGenerator(DranoLorManager param, byte[] matrixA, byte[] matrixB) {
        this.params = param;
        random =null;
        seedBundle = this.params.getSeedBundle();
        this.keyBytesA = matrixA;
        this.keyBytesB = matrixB;
        sizeN = this.params.getN();
        sizeM = this.params.getM();
        sizeK = this.params.getK();
    }

    public DranoLorSeedBundle seedBundle;

    /**
     * 按层随机生成各组矩阵
     */
    public final void generateKeys(SecureRandom scr){
        // buildLayers indexes randomLayer and layerNoiseB up to sizeM and the other stacks up to
        // sizeK, matching the first size argument passed to each call here.
        randomLayer = MatrixFactory.createMatrix(scr, sizeM, sizeN, sizeN, true);
        layerNoiseB = MatrixFactory.createMatrix(scr, sizeM, sizeN, sizeM, false);
        permutationMatrix = MatrixFactory.createMatrix(scr, sizeK, sizeN, sizeN, true);
        inverseMatrix = MatrixFactory.createMatrix(scr, sizeK, sizeN, sizeM, false);
        offsetMatrixA = MatrixFactory.createMatrix(scr, sizeK, sizeN, sizeK, false);
        secretMatrixB = MatrixFactory.createMatrix(scr, sizeK, sizeM, sizeM, true);
        offsetMatrixB = MatrixFactory.createMatrix(scr, sizeK, sizeM, sizeK, false);

    }

    /**
     * 蒙版X=A*T+B
     */
    public final void mixMatrices() {
        // Needs generateMatrices to have filled blindingMatrix, maskMatrix and mixingMatrix; every
        // sizeK layer in buildLayers later reads combinedMatrix.
        short[][] mixedMatrix = mathHelper.multiply(this.blindingMatrix, this.maskMatrix);
        combinedMatrix = mathHelper.add(mixedMatrix, this.mixingMatrix);
    }


    public final void buildLayers() {
        // Inverts randomLayer after prepareKeys has replaced it through mixLayer, so the stored
        // inverse belongs to the mixed layers, not the freshly drawn ones.
        sboxLayer = MatrixFactory.invertLayers(randomLayer);  //////逆层
        layerMatrix = new short[this.sizeM][][];
        for (int i = 0; i < this.sizeM; i++) {
            layerMatrix[i] = mathHelper.transpose(randomLayer[i]);  ///转置层
            // Each of the sizeM layers ends up as transpose(randomLayer[i]) times blindingMatrix
            // plus layerNoiseB[i].
            layerMatrix[i] = mathHelper.multiply(layerMatrix[i],blindingMatrix);
            layerMatrix[i] = mathHelper.add(layerMatrix[i],layerNoiseB[i]);
        }

        layerMatrixA = new short[this.sizeK][][];
        layerMatrixB = new short[this.sizeK][][];
        finalMatrixB = new short[this.sizeK][][];
        finalMatrixA = new short[this.sizeK][][];
        // permutationMatrix is not reassigned after generateKeys, so this inverts the layers
        // exactly as they were drawn.
        publicMatrixA = MatrixFactory.invertLayers(permutationMatrix);
        // 对每一层组合 permutationMatrix、inverseMatrix、secretMatrixB 与各偏移矩阵
        for (int i = 0; i < this.sizeK; i++) {
            short[][] a = mathHelper.transpose(permutationMatrix[i]);
            layerMatrixA[i] = mathHelper.multiply(a ,this.blindingMatrix);
            layerMatrixA[i] = mathHelper.add(layerMatrixA[i], inverseMatrix[i]);
            // layerMatrixB[i] becomes transpose(permutationMatrix[i]) times combinedMatrix, plus
            // inverseMatrix[i] times maskMatrix, plus offsetMatrixA[i].
            layerMatrixB[i] =mathHelper.multiply(a,this.combinedMatrix);
            short[][] b = mathHelper.multiply(inverseMatrix[i], this.maskMatrix);
            layerMatrixB[i] = mathHelper.add(layerMatrixB[i], b);
            layerMatrixB[i] = mathHelper.add(layerMatrixB[i],offsetMatrixA[i]);
            // From here a holds the untransposed layer: finalMatrixB[i] is the negation of
            // identity(blindingMatrix) times (permutationMatrix[i] times blindingMatrix plus
            // inverseMatrix[i]), plus secretMatrixB[i].
            a = mathHelper.multiply(permutationMatrix[i],this.blindingMatrix);
            a = mathHelper.add(a,inverseMatrix[i]);
            b = mathHelper.identity(this.blindingMatrix);
            finalMatrixB[i] = mathHelper.multiply(b,a);
            finalMatrixB[i] = mathHelper.add(finalMatrixB[i],secretMatrixB[i]);
            finalMatrixB[i] = mathHelper.negate(finalMatrixB[i]);
            // Reads the layerMatrixB[i] built earlier in this same iteration, so those lines must
            // stay above this one.
            finalMatrixA[i] = mathHelper.multiply(b,this.layerMatrixB[i]);
            a = mathHelper.multiply(mathHelper.identity(inverseMatrix[i]) ,  combinedMatrix);
            finalMatrixA[i] = mathHelper.add(finalMatrixA[i], a);
            b = mathHelper.transpose(secretMatrixB[i]);
            a = mathHelper.multiply(b , maskMatrix);
            finalMatrixA[i] = mathHelper.add(finalMatrixA[i], a);
            finalMatrixA[i] = mathHelper.add(finalMatrixA[i],offsetMatrixB[i]);
        }
    }


    /**
     * All four matrices are drawn from the same generator in sequence, so reordering these calls
     * changes which random values land in which matrix.
     */
    public final void generateMatrices(SecureRandom scr){
        this.seedMatrix = MatrixFactory.createRandomMatrix(scr, this.sizeM, this.sizeK);
        this.blindingMatrix = MatrixFactory.createRandomMatrix(scr,this.sizeN, this.sizeM);
        this.mixingMatrix = MatrixFactory.createRandomMatrix(scr,this.sizeN, this.sizeK);
        this.maskMatrix = MatrixFactory.createRandomMatrix(scr,this.sizeM, this.sizeK);
    }
    public int sizeN;
    public int sizeM;
    public int sizeK;
    public final void prepareKeys() {
        // scr1 feeds only generateMatrices and scr2 feeds only generateKeys; both use the same
        // seed from params.
        SeededRandom scr1 =  new SeededRandom(this.keyBytesB, this.params.getSeed());
        SeededRandom scr2 = new SeededRandom(this.keyBytesA, this.params.getSeed());
        generateMatrices(scr1);
        mixMatrices();
        generateKeys(scr2);
        // Must come after generateKeys, which draws the stacks, and before buildLayers, which has
        // to see the mixed randomLayer and layerNoiseB.
        randomLayer = mathHelper.mixLayer(this.seedMatrix,this.permutationMatrix,this.randomLayer);  ///播种层
        layerNoiseB = mathHelper.mixLayer(this.seedMatrix,this.inverseMatrix,this.layerNoiseB);  ///播种层
        buildLayers();
    }



    public DranoLorKeyBundle buildBundle() {
        // Overwrites the fields with their derived form, so a second buildBundle call derives from
        // the already derived bytes rather than from the constructor's arrays.
        keyBytesB = KeyBytes.derive(this.keyBytesB);
        keyBytesA = KeyBytes.derive(this.keyBytesA);

        prepareKeys();

        // Only the derived keyBytesB is passed into the bundle, keyBytesA is used only to seed
        // scr2, and the last argument is null.
        DranoLorKeyBundle keyBundle = new DranoLorKeyBundle(this.params, this.keyBytesB, this.seedMatrix, this.blindingMatrix, this.maskMatrix, this.combinedMatrix, this.sboxLayer, this.layerMatrix, this.publicMatrixA, this.layerMatrixA, this.layerMatrixB, this.finalMatrixB, this.finalMatrixA, null);
        return keyBundle;
    }
}
