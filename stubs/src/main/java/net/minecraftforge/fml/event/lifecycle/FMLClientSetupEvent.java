// Stand-in for Forge's FMLClientSetupEvent: the work is run at once, on the host's main thread.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
