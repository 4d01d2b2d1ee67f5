// Stand-in for Forge.
package net.minecraftforge.fml.loading;
public enum FMLPaths { CONFIGDIR; public java.nio.file.Path get () { return net.minecraftforge.fml.Host.configDir; } }
