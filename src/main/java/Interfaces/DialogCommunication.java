package Interfaces;

/**
 * Frames that exchange data: the sender registers itself as transmitter, the receiver answers
 * through receiveData on it.
 */
public interface DialogCommunication {

    void setTransmitter(DialogCommunication transmitter);

    void receiveData(String type, Object data);
}
