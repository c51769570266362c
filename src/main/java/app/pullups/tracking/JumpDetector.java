package app.pullups.tracking;

public class JumpDetector {

    /**
     * Despite the name, this holds the time of the last detected jump, and minJumpGap is measured
     * from it.
     */
    public volatile float lastSampleTime = 0f; // Instante do último salto (ns)

    public JumpCounterService service;

    // ✅ PARÂMETROS CALCULADOS
    public float highThreshold; // Mínimo para ARMAR
    public float lowThreshold;  // Máximo para RESETAR
    public float minJumpGap;
    public float resetTimeout;
    public float fallTimeout;
    
    // ✅ BUFFERS
    public int windowLength;
    public int smoothLength;
    public int sampleCount;
    public float[] axisX;
    public float[] axisY;
    public float[] axisZ;
    public int magnitudeIndex;
    public float[] magnitudes;

    // ✅ ESTADO DA MÁQUINA DE ESTADOS
    public volatile boolean armed = false;     // Estamos prontos para contar?
    public volatile boolean descending = false; // Estamos a cair?
    /**
     * Time when the detector last armed, started descending or peaked. resetTimeout and
     * fallTimeout are measured from it.
     */
    public volatile float lastPeakTime = 0f;

    public volatile boolean peaked = false;

    public void configure(int sensitivityPercentage) {
        // Mapeamento: Actual Value = 21.0 - (pct * 0.2), truncado
        // 0% -> 21
        // 50% -> 11
        // 100% -> 1
        int actual_highThreshold = (int) (20.0f - (sensitivityPercentage * 0.2f) + 1);

        // 1. Threshold de Carga (High): O pico que arma o detetor
        this.highThreshold = actual_highThreshold;

        // 2. Threshold de Descarga (Low): Simétrico
        this.lowThreshold = -1 * actual_highThreshold;

        // 3. Tempo mínimo entre saltos (ns)
        this.minJumpGap = 1E08F;

        // 4. Tempo de reset (ns)
        this.resetTimeout = 1E08F;

        // 5. Tempo máximo de queda até à aterragem (ns)
        this.fallTimeout = 1E09F;
        
        // Reset state
        this.windowLength = 50;
        // The thresholds are compared against a sum of these 10 samples. A threshold of 6 means an
        // average of about 0.6 m/s².
        this.smoothLength = 10;
        this.sampleCount = 0;
        this.axisX = new float[windowLength];
        this.axisY = new float[windowLength];
        this.axisZ = new float[windowLength];
        this.magnitudeIndex = 0;
        this.magnitudes = new float[smoothLength];
        this.lastSampleTime = 0;
        this.lastPeakTime = 0;
        this.armed = false;
        this.descending = false;
        this.peaked = false;
    }

    public static float sum(float[] v){
        float result = 0;
        for (float b : v){
            result += b;
        }
        return result;
    }

    /**
     * Processa uma amostra do acelerómetro; devolve true quando um salto é detetado.
     */
    public boolean processSample(float timestamp, float x, float y, float z) {

        // Learn the original direction of gravity
        this.sampleCount++;

        // The first sample goes into slot 1, and slot 0 fills on the 50th. Until then empty slots
        // are 0 and add nothing to the sums.
        this.axisX[sampleCount % windowLength] = x;
        this.axisY[sampleCount % windowLength] = y;
        this.axisZ[sampleCount % windowLength] = z;

        // TODO: avoid copying
        float[] gravity = new float[] {
                sum(this.axisX) / Math.min(this.sampleCount, this.windowLength),
                sum(this.axisY) / Math.min(this.sampleCount, this.windowLength),
                sum(this.axisZ) / Math.min(this.sampleCount, this.windowLength)
        };

        // Normalize the vector
        float norm = 0;
        for (float v : gravity) {
            norm += v * v;
        }
        // At rest this is the magnitude of gravity, about 9.8 m/s².
        norm = (float) Math.sqrt(norm);
        gravity[0] /= norm;
        gravity[1] /= norm;
        gravity[2] /= norm;

        // Get the linear acceleration in the original direction of gravity
        float linear_acceleration = gravity[0] * x + gravity[1] * y + gravity[2] * z - norm;

        // 2. FILTRAGEM (Média Móvel) - Reduz o RUÍDO (Amostras)
        this.magnitudes[(++this.magnitudeIndex) % this.smoothLength] = linear_acceleration;
        // A sum, not a mean, so it is 10 times the average acceleration.
        float smoothAccel = sum(this.magnitudes);

        // Timestamps in ns are stored as float. After a day of uptime the float step is about 8
        // ms, well below the 100 ms gaps.
        float deltaTime = timestamp - this.lastSampleTime;

        // Ignorar amostras demasiado próximas do último salto
        if (deltaTime > this.minJumpGap) {
            // Tested before the plain high check, so a strong value during descent marks the peak
            // instead of re-arming. Only a landing within fallTimeout of the descent counts.
            if (this.armed && this.descending && timestamp - this.lastPeakTime <= this.fallTimeout
                    && smoothAccel >= this.highThreshold * 0.7) {
                // Assumimos que houve um Peak implícito/rápido neste pico de impacto 
                this.peaked = true;
                this.lastPeakTime = timestamp;
            } else if (this.armed && !this.descending && smoothAccel <= lowThreshold) {
                // Exige que estejamos ARMADOS (ter passado pelo High Threshold antes).
                
                // Desarma se passou demasiado tempo desde o último pico
                if (timestamp - this.lastPeakTime > this.resetTimeout) {
                    // More than 100 ms passed between arming and the low dip, so the cycle starts
                    // over.
                    this.armed = false;
                } else {
                    this.descending = true;
                    this.peaked = false; // Precisamos de um Peak fisico real para validar
                    this.lastPeakTime = timestamp;   // Inicia timer do peak
                }
            } else if (smoothAccel >= highThreshold) {
                // Entrando na fase "Up"
                this.armed = true;
                this.descending = false;
                this.peaked = false;
                this.lastPeakTime = timestamp;
                // The arming sample never counts as a jump itself.
                return false;
            }

            // C. Deteção de FINALIZAÇÃO (Descida)
            if (this.armed && this.descending && this.peaked) {
                this.armed = false;
                this.descending = false;
                this.peaked = false;
                // Only detections move this mark, so later samples within 100 ms are ignored.
                this.lastSampleTime = timestamp;
                return true;
            }
        }

        return false;
    }

}
